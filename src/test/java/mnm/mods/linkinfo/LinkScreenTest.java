/*
 * Drives the mod through the game's link screen: looking resolvers up by host and content type,
 * the loading screen with its cut link and moving dots, page titles, redirects and errors. Each
 * screen test serves a response from LinkTest's local server, opens the link with Start.open and
 * runs frames until the expected text is drawn.
 */
package mnm.mods.linkinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import mnm.mods.linkinfo.interfaces.IResolver;
import mnm.mods.linkinfo.resolvers.HtmlMimeResolver;
import mnm.mods.linkinfo.resolvers.ImageMimeResolver;
import mnm.mods.linkinfo.resolvers.ImgurResolver;
import mnm.mods.linkinfo.resolvers.YouTubeResolver;

import org.junit.Test;

import start.Start;
import unnamed.a;
import unnamed.bao;
import unnamed.bdw;

public class LinkScreenTest extends LinkTest {

    private static byte[] page(String title) {
        // The newlines around the title check that HtmlMimeResolver collapses whitespace and trims
        // it away.
        return ("<html><head><title>\n" + title + "\n</title></head></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void modLoadsAndLooksUpResolvers() throws Exception {
        LiteModLinkInfo mod = new LiteModLinkInfo();
        mod.init(null);
        assertEquals("Link Info", mod.getName());
        assertEquals("0.4", mod.getVersion());
        try {
            // A lambda has neither @Domain nor @Mime, so registering it must throw
            // IllegalArgumentException; reaching the next line fails the test.
            mod.registerResolver(info -> {
            });
            throw new AssertionError("took a resolver without annotation");
        } catch (IllegalArgumentException e) {
        }
        assertTrue(mod.getDomainResolver("m.youtube.com") instanceof YouTubeResolver);
        assertTrue(mod.getDomainResolver("i.imgur.com") instanceof ImgurResolver);
        // The domain pattern has to match the whole host, so a host that only begins with
        // imgur.com gets no resolver.
        assertNull(mod.getDomainResolver("imgur.com.example"));
        assertTrue(mod.getMimeResolver("image/gif") instanceof ImageMimeResolver);
        // Parameters after the semicolon must not stop the text/html match.
        assertTrue(mod.getMimeResolver("text/html; charset=utf-8") instanceof HtmlMimeResolver);

        // An unknown type still gets a resolver, which reports the type without its parameters as
        // an error.
        IResolver unknown = mod.getMimeResolver("application/json; q=1");
        // The fallback resolver never touches the connection, so a null one is enough here.
        Info info = new Info(null);
        unknown.resolve(info);
        assertEquals("Unknown Mime Type: application/json", info.title);
        assertFalse(info.success);
    }

    @Test
    public void screenHandsKeysToItsParent() {
        final StringBuilder calls = new StringBuilder();
        // Calling l on the wrapping screen must reach only the parent's l; a call to k would add
        // "k" and fail the check.
        new GuiScreenScreen(new bdw() {
            @Override
            public void k() {
                calls.append("k");
            }

            @Override
            public void l() {
                calls.append("l");
            }
        }).l();
        assertEquals("l", calls.toString());
    }

    @Test
    public void linkScreenShowsLinkAndMovingDots() throws Exception {
        // An 80-character path makes the link too long for the screen, so it must be cut to its
        // first 66 characters plus "...".
        String path = "/slow/" + new String(new char[80]).replace('\0', 'a');
        // The 2000 ms delay keeps the loading dots on screen long enough to compare two dotted
        // frames.
        serve(path, "text/html", page("Slow"), 2000);
        LiteModLinkInfo mod = Start.open(url("pages.test", path));
        Start.frame(mod);
        // After one frame the game's current screen must be the mod's GuiLinkInfo instead of the
        // plain link screen.
        assertTrue(bao.B().n instanceof GuiLinkInfo);

        String frame = await(mod, ". ");
        assertTrue(frame.contains("Open this link?"));
        String link = url("pages.test", path).substring(0, 66) + "...";
        assertTrue(frame, frame.contains(" " + link + "\n"));
        // After 800 ms the dots must have moved, so the next dotted frame has to differ.
        Thread.sleep(800);
        assertNotEquals(frame, await(mod, ". "));
        await(mod, "Slow");
    }

    @Test
    public void pageShowsTitle() throws Exception {
        // The double space must come out as one, giving " A Page" on its own line.
        serve("/title", "text/html; charset=utf-8", page("A  Page"), 0);
        await(Start.open(url("pages.test", "/title")), " A Page\n");
    }

    @Test
    public void redirectShowsFinalAddress() throws Exception {
        serve("/new", "text/html", page("New"), 0);
        // /old answers 302 with no body and points to /new, so the screen has to follow it and
        // name the final address.
        server.createContext("/old", exchange -> {
            exchange.getResponseHeaders().set("Location", "/new");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        String frame = await(Start.open(url("pages.test", "/old")), "New");
        assertTrue(frame.contains("Redirects to:"));
        assertTrue(frame.contains(" " + url("pages.test", "/new") + "\n"));
    }

    @Test
    public void failingLinkShowsError() throws Exception {
        // A 404 makes Resolver.afterConnect throw, and the screen draws the status code and reason
        // in red.
        await(Start.open(url("pages.test", "/missing")), a.m + "404: Not Found");
        // A host that cannot be resolved shows the exception's class name in red.
        await(Start.open("http://nosuch.test/"), a.m + "UnknownHostException");
    }

}
