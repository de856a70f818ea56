/*
 * Checks the site resolvers end to end: a youtu.be link redirecting to a YouTube watch page, and
 * Imgur direct images and albums paged with the arrow buttons. Each link uses the site's host
 * name, so the domain resolver for it is chosen.
 */
package mnm.mods.linkinfo;

import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import start.Start;
import unnamed.bao;

public class SitesTest extends LinkTest {

    @Test
    public void youTubeShowsTitleThumbnailAndDescription() throws Exception {
        serve("/thumb.png", "image/png", png(40, 20), 0);
        // The attributes come in either order and with either quote, and the description's double
        // quotes sit inside single ones, so each value must end at its own matching quote.
        serve("/watch", "text/html", ("<meta content='Funny \"cats\"'"
                + " property='og:description'><meta property=\"og:title\""
                + " content=\"A Video\"><meta property=\"og:image\" content=\""
                + url("www.youtube.com", "/thumb.png") + "\">")
                .getBytes(StandardCharsets.UTF_8), 0);
        server.createContext("/abc", exchange -> {
            exchange.getResponseHeaders().set("Location",
                    url("www.youtube.com", "/watch?v=abc"));
            exchange.sendResponseHeaders(301, -1);
            exchange.close();
        });
        // texture 192x96 is the 40 by 20 thumbnail fitted into the 200 by 48 box (scale 2.4,
        // giving 96 by 48) at the game's scale of 2.
        String frame = await(Start.open(url("youtu.be", "/abc")), "texture 192x96");
        assertTrue(frame, frame.contains(" A Video\n"));
        assertTrue(frame, frame.contains(" Funny \"cats\"\n"));
    }

    @Test
    public void imgurShowsImageAndPagesThroughAlbum() throws Exception {
        serve("/wide.png", "image/png", png(40, 20), 0);
        serve("/tall.png", "image/png", png(20, 40), 0);
        serve("/square.png", "image/png", png(30, 30), 0);
        // A direct image on i.imgur.com takes ImgurResolver's image branch.
        await(Start.open(url("i.imgur.com", "/wide.png")), "texture 192x96");

        StringBuilder album = new StringBuilder("<meta property='og:title' content='Album'>");
        for (String image : new String[] { "/wide.png", "/tall.png", "/square.png" }) {
            album.append("<meta property='og:image' content='"
                    + url("i.imgur.com", image) + "'>");
        }
        serve("/a/album", "text/html", album.toString().getBytes(
                StandardCharsets.UTF_8), 0);
        LiteModLinkInfo mod = Start.open(url("imgur.com", "/a/album"));
        String frame = await(mod, "texture 192x96");
        assertTrue(frame.contains(" Album\n"));
        // The buttons stay where the first frame drew them, so that frame serves for every click.
        click(frame, ">");
        // Next shows the tall image: 20 by 40 fits at min(10, 1.2) = 1.2, giving 24 by 48, drawn
        // as 48x96.
        await(mod, "texture 48x96");
        click(frame, "<");
        await(mod, "texture 192x96");
        click(frame, "<");
        // Previous from the first image wraps to the last: 30 by 30 at min(6.67, 1.6) = 1.6 gives
        // 48 by 48, drawn as 96x96.
        await(mod, "texture 96x96");
    }

    /** Clicks the button labelled label, as the game's input does. */
    private static void click(String frame, String label) {
        // Finds the button's line as drawn by bdw, "[label] x,y WxH", and captures its top-left
        // corner.
        Matcher button = Pattern.compile(Pattern.quote("[" + label + "] ")
                + "(\\d+),(\\d+)").matcher(frame);
        assertTrue(frame, button.find());
        // One pixel in from the drawn corner lands inside the button, and the next frame's input
        // hands it to that button.
        bao.B().clicks.add(new int[] { Integer.parseInt(button.group(1)) + 1,
                Integer.parseInt(button.group(2)) + 1 });
    }

}
