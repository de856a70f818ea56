/*
 * Checks how a linked image is fitted into the link screen's box, how GIF frames follow their
 * delays, and that a GIF with a corrupted later frame does not count as loaded.
 */
package mnm.mods.linkinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.net.URI;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

import start.Start;
import unnamed.bao;
import unnamed.bqi;

public class ImageTest extends LinkTest {

    @Test
    public void imageLinkShowsImageInItsBox() throws Exception {
        // The 300 ms delay holds the image back long enough for a frame showing Loading... to be
        // drawn first.
        serve("/wide.png", "image/png", png(40, 20), 300);
        LiteModLinkInfo mod = Start.open(url("pages.test", "/wide.png"));
        await(mod, "Loading...");
        // 40 by 20 fit into the 200 by 48 box, at the game's scale of 2.
        await(mod, "texture 192x96 at 165,30 to 261,78 centre #000000");
    }

    @Test
    public void gifFramesFollowTheirDelays() throws Exception {
        // Three frames, red, green and blue, with delays 0 (counting as 10),
        // 50 and 20 hundredths of a second.
        ImageRenderer gif = new ImageRenderer(getClass().getResource(
                "/frames.gif").toURI());
        gif.loadImage();
        // The wait lasts until isLoaded reports the frames ready, so each draw below meets a
        // finished image.
        while (!gif.isLoaded()) {
            Thread.sleep(10);
        }
        // Each pair is milliseconds since start and the colour expected then; the delays come to
        // 100, 500 and 200 ms, an 800 ms loop, so 850 wraps to 50 and shows red again.
        long[][] shown = { { 50, 0xFFFF0000 }, { 300, 0xFF00FF00 },
                { 700, 0xFF0000FF }, { 850, 0xFFFF0000 } };
        for (long[] elapsed : shown) {
            // A start time that many milliseconds in the past makes the renderer pick the frame
            // due at that age.
            gif.draw(0, 0, 1, 1, bao.K() - elapsed[0]);
            assertEquals("at " + elapsed[0] + " ms", (int) elapsed[1],
                    bqi.texture.getRGB(0, 0));
        }
    }

    @Test
    public void gifWithBrokenLaterFrameLoadsNoFrames() throws Exception {
        byte[] gif = IOUtils.toByteArray(getClass().getResource("/frames.gif"));
        gif[70] = 0; // the second frame's code size
        serve("/broken.gif", "image/gif", gif, 0);
        ImageRenderer broken = new ImageRenderer(URI.create(url("pages.test",
                "/broken.gif")));
        // run is called directly rather than loadImage, so the outcome is settled before isLoaded
        // is checked.
        broken.run();
        assertFalse(broken.isLoaded());
    }

}
