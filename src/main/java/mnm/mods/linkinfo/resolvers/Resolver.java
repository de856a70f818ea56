package mnm.mods.linkinfo.resolvers;

import java.io.IOException;

import mnm.mods.linkinfo.Connection;
import mnm.mods.linkinfo.GuiLinkInfo;
import mnm.mods.linkinfo.Info;
import mnm.mods.linkinfo.interfaces.IRenderer;
import mnm.mods.linkinfo.interfaces.IResolver;

import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;

import unnamed.a;
import unnamed.bcb;

/**
 * Has its resolver read the finished connection into an Info, then draws it.
 * 
 */
public class Resolver implements IRenderer {

    private final IResolver resolver;
    private Info info;

    public Resolver(IResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Throws for a final status other than 200, which Connection then shows,
     * e.g. "404: Not Found".
     */
    public void afterConnect(Connection connection) throws IOException {
        StatusLine status = connection.getResponse().getStatusLine();
        if (status.getStatusCode() != 200) {
            throw new HttpResponseException(status.getStatusCode(),
                    status.getReasonPhrase());
        }
        info = new Info(connection);
        resolver.resolve(info);
    }

    public void initGui(GuiLinkInfo gui) {
    }

    public void actionPerformed(bcb button) {
    }

    @Override
    public void draw(GuiLinkInfo gui) {
        String title = info.success ? info.title : a.m + info.title;
        gui.a(gui.q, title, gui.l / 2, 8, 0xFFFFFF);
    }

}
