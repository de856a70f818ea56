/*
 * Holds what the screen tests share: one HTTP server per test class on the loopback address,
 * helpers that build its URLs, serve fixed responses and make blank PNGs, and a loop that runs
 * game frames until some text is drawn.
 */
package mnm.mods.linkinfo;

import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import start.Start;
import unnamed.bao;

/**
 * Serves pages on this machine, whose host names src/test/resources/hosts maps
 * here, and runs the game's frames as the start does.
 */
public abstract class LinkTest {

    protected static HttpServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which url reads back; a backlog of 0 takes the
        // system default.
        server = HttpServer.create(new InetSocketAddress(
                InetAddress.getLoopbackAddress(), 0), 0);
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        // Stopping without delay frees the port before the next test class starts its own server.
        server.stop(0);
    }

    protected static String url(String host, String path) {
        return "http://" + host + ":" + server.getAddress().getPort() + path;
    }

    /** Answers path with a 200 of that type, after a delay in ms. */
    protected static void serve(String path, final String type,
            final byte[] body, final long delay) {
        server.createContext(path, exchange -> {
            try {
                // An interrupted delay is ignored and the response is sent at once.
                Thread.sleep(delay);
            } catch (InterruptedException e) {
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            // Sending the exact length lets the client read just the body without waiting for the
            // connection to close.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    protected static byte[] png(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new TYPE_INT_RGB image is all black, which is why fitted textures are expected with a
        // centre of #000000.
        ImageIO.write(new BufferedImage(width, height,
                BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** Runs frames until one draws expected, and returns it. */
    protected static String await(LiteModLinkInfo mod, String expected)
            throws InterruptedException {
        String frame = "";
        // Polls every 20 ms for up to 10 seconds of wall-clock time.
        for (long end = bao.K() + 10000; bao.K() < end; Thread.sleep(20)) {
            frame = Start.frame(mod);
            if (frame.contains(expected)) {
                return frame;
            }
        }
        // On timeout the last frame is printed in the failure; fail throws, so the return only
        // satisfies the compiler.
        fail("never drew " + expected + " in\n" + frame);
        return frame;
    }

}
