/*
 * Downloads an image on its own thread, decodes every frame with its native metadata, and each
 * draw builds the picture due at the current time and scales it to the target box. loadImage
 * starts the thread, and run fetches frames through a shared cache keyed by URI, so renderers for
 * the same link reuse decoded frames. Until frames arrive, draw shows a loading label instead.
 * Animated GIF frames are chosen by the delays in their metadata, while other formats have every
 * frame composited together.
 */
package mnm.mods.linkinfo;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.CacheLoader.InvalidCacheLoadException;
import com.google.common.cache.LoadingCache;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URLConnection;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.io.IOUtils;
import org.lwjgl.opengl.GL11;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.bao;
import unnamed.bca;
import unnamed.bmh;
import unnamed.bqi;

/**
 * A class to draw a linked image
 * 
 */
public class ImageRenderer implements Runnable {

    /**
     * Holds at most 20 URIs and drops each entry 30 minutes after it was loaded, so a link
     * reopened later is downloaded again.
     */
    private static final LoadingCache<URI, Frame[]> FRAME_CACHE = CacheBuilder
            .newBuilder().expireAfterWrite(30, TimeUnit.MINUTES)
            .maximumSize(20).build(new CacheLoader<URI, Frame[]>() {

                @Override
                public Frame[] load(URI key) throws Exception {
                    return loadImage(key);
                }
            });

    /**
     * Loads an image from the web.
     * 
     * @param uri
     *            to load from
     * @return the images, if null, something went wrong
     */
    private static Frame[] loadImage(URI uri) {
        if (uri == null)
            return null;

        // Null after an IO or unsupported-type error, so no frame is ever missing.
        Frame[] images = null;
        URLConnection connection = null;
        ImageInputStream in = null;
        try {
            connection = uri.toURL().openConnection();
            connection.connect();
            in = ImageIO.createImageInputStream(connection.getInputStream());
            // next throws NoSuchElementException when no reader accepts the stream, which the
            // second catch reports as an unsupported file type.
            ImageReader reader = ImageIO.getImageReaders(in).next();
            reader.setInput(in);
            // Passing true makes the reader find the exact frame count, which for some formats
            // means scanning the whole stream.
            images = new Frame[reader.getNumImages(true)];

            { // load

                for (int i = 0; i < reader.getNumImages(true); i++) {
                    images[i] = new Frame();
                    images[i].image = reader.read(i);

                    {// save
                        IIOMetadata metadata = reader.getImageMetadata(i);
                        // The native-format tree is kept on each frame because getCurrentImage
                        // reads GIF positions, delays and disposal from it.
                        images[i].nativeFormat = (IIOMetadataNode) metadata
                                .getAsTree(metadata.getNativeMetadataFormatName());

                        // Every metadata format of every frame is also written as indented XML
                        // under image/, named by format and frame index; a failure there is logged
                        // and does not stop decoding.
                        for (String format : metadata.getMetadataFormatNames()) {
                            IIOMetadataNode tree = (IIOMetadataNode) metadata
                                    .getAsTree(format);
                            // Printout as XML
                            try {
                                // Save Metadata as XML file
                                Transformer transformer = TransformerFactory
                                        .newInstance().newTransformer();
                                transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION,
                                        "yes");
                                transformer.setOutputProperty(OutputKeys.INDENT,
                                        "yes");
                                transformer
                                        .setOutputProperty(
                                                "{http://xml.apache.org/xslt}indent-amount",
                                                Integer.toString(4));

                                Source source = new DOMSource(tree);
                                StreamResult result = new StreamResult(new File(
                                        "image/" + format + "-" + i + ".xml"));
                                transformer.transform(source, result);
                            } catch (Exception e) {
                                LinkInfo.logger.catching(e);
                            }
                        }

                    }
                }

            }

        } catch (IOException e) {
            LinkInfo.logger.catching(e);
            return null;
        } catch (NoSuchElementException e) {
            LinkInfo.logger.error("Unsupported filetype at: " + uri, e);
            return null;
        } finally {
            IOUtils.closeQuietly(in);
        }
        return images;
    }

    /** The uri to the image */
    private final URI imgURL;
    /** The content type of the image */
    private String imageType = "null";
    /** The frames of the current image */
    private Frame[] frames;
    private boolean loading;

    /**
     * The content type is fetched with a separate connection on the constructing thread, and on
     * failure imageType keeps its initial value.
     */
    public ImageRenderer(URI uri) {
        this.imgURL = uri;
        try {
            imageType = uri.toURL().openConnection().getContentType();
        } catch (IOException e) {
            LinkInfo.logger.catching(e);
        }
    }

    /**
     * Starts the connection to download the image. <i>This method is not run
     * blocking</i>
     */
    public void loadImage() {
        new Thread(this, "Image Download").start();
    }

    @Override
    public void run() {
        if (imgURL == null) {
            return;
        }
        // loading is true only while the cache lookup runs, and the finally block clears it on
        // success and on failure alike.
        loading = true;
        try {
            frames = FRAME_CACHE.get(imgURL);
        } catch (ExecutionException | InvalidCacheLoadException e) {
            // The loader's null, after a failed load, is not cached.
            LinkInfo.logger.catching(e);
            return;
        } finally {
            loading = false;
        }
    }

    /**
     * Returns 0 by 0 until frames are loaded; after that the size of the first frame is used.
     */
    public Dimension getDimensions() {
        Dimension dim = new Dimension();
        if (isLoaded()) {
            dim.width = frames[0].image.getWidth();
            dim.height = frames[0].image.getHeight();
        }
        return dim;
    }

    public boolean isLoaded() {
        return frames != null && frames.length > 0;
    }

    public boolean isLoading() {
        return loading;
    }

    public String getImageType() {
        return imageType;
    }

    public void draw(int x1, int y1, int x2, int y2, long start) {
        if (isLoaded()) {
            drawImage(x1, y1, x2, y2, start);
        } else {
            drawLoading(x1, y1, x2, y2);
        }
    }

    private void drawImage(int x1, int y1, int x2, int y2, long start) {

        // The difference between bao.K() and start, divided by 10, is the position on the timeline
        // that getCurrentImage compares with the GIF delays.
        BufferedImage image = getCurrentImage(frames,
                (bao.K() - start) / 10);

        image = scaleImage(image, x2 - x1, y2 - y1);

        bqi.a();
        bqi.a(0, image);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
        GL11.glColor4f(1f, 1f, 1f, 1f);

        bmh wr = bmh.a;
        wr.b();
        wr.a(x1, y2, 0.0D, 0.0D, 1);
        wr.a(x2, y2, 0.0D, 1, 1);
        wr.a(x2, y1, 0.0D, 1, 0);
        wr.a(x1, y1, 0.0D, 0, 0);
        wr.a();
    }

    private void drawLoading(int x1, int y1, int x2, int y2) {
        bao mc = bao.B();
        mc.n.a(mc.l, "Loading...", x1, y1, -1);
    }

    /**
     * Every frame is painted onto a canvas the size of the first frame, in order, until the frame
     * whose cumulative delay passes the current position, so earlier frames stay underneath later
     * ones.
     */
    private BufferedImage getCurrentImage(Frame[] frames, long time) {
        BufferedImage merged = new BufferedImage(
                frames[0].image.getWidth(), frames[0].image.getHeight(),
                BufferedImage.TYPE_INT_ARGB_PRE);
        Graphics2D g2 = merged.createGraphics();

        // start checking for when to show which frame
        int length = 0;
        // the delay (in 1/100 sec) to wait if delay not specified.
        final int DEFAULT_DELAY = 10;
        // Sums each frame's delay, counting 0 as 10, and stops at the first frame whose native
        // format is not GIF. Example: delays 10, 0 and 20 give a length of 40.
        for (int i = 0; i < frames.length; i++) {
            // if not gif or no more frames
            if (!frames[i].nativeFormat.getNodeName().contains("gif"))
                break;

            NodeList list = frames[i].nativeFormat.getChildNodes();
            for (int j = 0; j < list.getLength(); j++) {
                Node node = list.item(j);

                if (node.getNodeName().equals("GraphicControlExtension")) {
                    int delayTime = Integer.parseInt(node.getAttributes()
                            .getNamedItem("delayTime").getNodeValue());
                    length += delayTime == 0 ? DEFAULT_DELAY : delayTime;
                }
            }
        }
        // A non-GIF image leaves the length at 0, and 1 is used so the modulo below never divides
        // by zero.
        if (length == 0)
            length = 1;

        int delay = 0;
        for (int i = 0; i < frames.length; i++) {
            int x = 0;
            int y = 0;
            boolean dispose = false;
            BufferedImage image = frames[i].image;

            // if gif, modify image information
            if (frames[i].nativeFormat.getNodeName().contains("gif")) {
                NodeList list = frames[i].nativeFormat.getChildNodes();
                for (int j = 0; j < list.getLength(); j++) {
                    Node node = list.item(j);
                    if (node.getNodeName().equals("ImageDescriptor")) {
                        x = Integer.parseInt(node.getAttributes()
                                .getNamedItem("imageLeftPosition").getNodeValue());
                        y = Integer.parseInt(node.getAttributes()
                                .getNamedItem("imageTopPosition").getNodeValue());
                    } else if (node.getNodeName().equals(
                            "GraphicControlExtension")) {
                        dispose = node.getAttributes()
                                .getNamedItem("disposalMethod").getNodeValue()
                                .equals("restoreToBackgroundColor");
                        int delayTime = Integer.parseInt(node.getAttributes()
                                .getNamedItem("delayTime").getNodeValue());
                        delay += delayTime == 0 ? DEFAULT_DELAY : delayTime;
                    }
                }
            }

            // With the 40-long example, time 55 gives current 15: the first frame ends at 10,
            // which is not past 15, and the second ends at 20, which is, so drawing stops after
            // the second frame.
            int current = (int) (time % length);
            // A frame marked restoreToBackgroundColor is painted only when it is the current
            // frame, so it does not stay under the frames that follow.
            if (!dispose) {
                g2.drawImage(image, null, x, y);
            }

            // For non-GIF images delay stays 0 and current is 0, so this never breaks and all
            // frames are composited.
            if (delay > current) {
                if (dispose) {
                    g2.drawImage(image, null, x, y);
                }
                break;
            }
        }

        g2.dispose();

        return merged;
    }

    private BufferedImage scaleImage(BufferedImage image, int w, int h) {
        bao mc = bao.B();
        bca resolution = new bca(mc, mc.d, mc.e);
        // Multiply dimensions by gui scale
        w *= resolution.e();
        h *= resolution.e();

        BufferedImage scaled = new BufferedImage(w, h,
                BufferedImage.TYPE_INT_ARGB_PRE);
        Graphics2D g2 = scaled.createGraphics();
        g2.setRenderingHint(RenderingHints.KEY_RENDERING,
                RenderingHints.VALUE_RENDER_DEFAULT);
        g2.drawImage(image, 0, 0, w, h, null);
        g2.dispose();
        return scaled;
    }

    /**
     * Pairs one decoded frame with its native-format metadata tree.
     */
    static class Frame {
        BufferedImage image;
        IIOMetadataNode nativeFormat;
    }
}
