package mnm.mods.linkinfo.resolvers;

import java.awt.Dimension;
import java.io.IOException;

import mnm.mods.linkinfo.Connection;
import mnm.mods.linkinfo.GuiLinkInfo;
import mnm.mods.linkinfo.ImageInfo;
import mnm.mods.linkinfo.ImageRenderer;
import mnm.mods.linkinfo.Info;
import mnm.mods.linkinfo.interfaces.IRenderer;
import mnm.mods.linkinfo.interfaces.IResolver;

import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;

import unnamed.a;
import unnamed.bao;
import unnamed.bcb;

/**
 * Has its resolver read the finished connection into an Info, then draws it:
 * the title and the shown image.
 * 
 */
public class Resolver implements IRenderer {

    /** The box between the title and the link line that an image is fit into. */
    private static final int BOX_WIDTH = 200, BOX_TOP = 30, BOX_BOTTOM = 78;
    /** The ids of the buttons that page through several images. */
    private static final int PREVIOUS = 0, NEXT = 1;

    private final IResolver resolver;
    /** When this began, so a GIF plays from its first frame. */
    private final long start = bao.K();
    private Info info;
    /** One for each of info.images, each loading from when it is made. */
    private ImageRenderer[] images = {};
    private int shown;

    public Resolver(IResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Throws for a final status other than 200, which Connection then shows,
     * e.g. "404: Not Found".
     */
    public void afterConnect(Connection connection) throws IOException {
        StatusLine status = connection.getResponse().getStatusLine();
        if (status.getStatusCode() != HttpStatus.SC_OK) {
            throw new HttpResponseException(status.getStatusCode(),
                    status.getReasonPhrase());
        }
        info = new Info(connection);
        resolver.resolve(info);
        images = new ImageRenderer[info.images.length];
        for (int i = 0; i < images.length; i++) {
            images[i] = new ImageRenderer(info.images[i].url);
            images[i].loadImage();
        }
    }

    /**
     * With several images, adds "<" and ">" beside the image box.
     */
    public void initGui(GuiLinkInfo gui) {
        if (images.length > 1) {
            int y = (BOX_TOP + BOX_BOTTOM) / 2 - 10;
            gui.addButton(new bcb(PREVIOUS, gui.l / 2 - BOX_WIDTH / 2 - 25, y,
                    20, 20, "<"));
            gui.addButton(new bcb(NEXT, gui.l / 2 + BOX_WIDTH / 2 + 5, y, 20,
                    20, ">"));
        }
    }

    /**
     * Steps the shown image back or forward, wrapping round.
     */
    public void actionPerformed(bcb button) {
        if (button.a == PREVIOUS) {
            shown = (shown + images.length - 1) % images.length;
        } else if (button.a == NEXT) {
            shown = (shown + 1) % images.length;
        }
    }

    @Override
    public void draw(GuiLinkInfo gui) {
        String title = info.success ? info.title : a.m + info.title;
        gui.a(gui.q, title, gui.l / 2, 8, 0xFFFFFF);
        if (images.length == 0) {
            return;
        }
        ImageInfo image = info.images[shown];
        if (!image.title.isEmpty()) {
            gui.a(gui.q, image.title, gui.l / 2, 19, 0xFFFFFF);
        }
        if (!image.description.isEmpty()) {
            gui.a(gui.q, image.description, gui.l / 2, 80, 0xBBBBBB);
        }
        // Until the image has loaded, its size is 0 by 0, so the scale is
        // infinite and the image (there "Loading...") sits at the box's centre.
        Dimension size = images[shown].getDimensions();
        float scale = Math.min((float) BOX_WIDTH / size.width,
                (float) (BOX_BOTTOM - BOX_TOP) / size.height);
        int width = Math.round(size.width * scale);
        int height = Math.round(size.height * scale);
        int x = (gui.l - width) / 2;
        int y = (BOX_TOP + BOX_BOTTOM - height) / 2;
        images[shown].draw(x, y, x + width, y + height, start);
    }

}
