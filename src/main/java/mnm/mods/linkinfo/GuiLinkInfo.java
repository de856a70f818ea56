/*
 * Screen that wraps a parent screen, reads a link string out of a field on that parent by
 * reflection, and starts a Connection for it as soon as it is built. Each frame it draws the
 * shortened link, then either a dot animation while the connection is pending or the connection's
 * renderer plus any redirect target. The Connection thread calls setResolver when it finishes,
 * which lets the resolver add its buttons. Button presses reach the resolver first and then the
 * base class.
 */
package mnm.mods.linkinfo;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.Arrays;
import java.util.List;

import mnm.mods.linkinfo.annotation.HideRedirect;
import mnm.mods.linkinfo.resolvers.Resolver;

import unnamed.a;
import unnamed.bao;
import unnamed.bcb;
import unnamed.bdw;

/**
 * The actual gui of the screen for showing link information.
 * 
 */
public class GuiLinkInfo extends GuiScreenScreen {

    /** The clicked link from the parent gui. */
    private String clickedLink;

    /** The connection to the website */
    private Connection connection;

    /** The resolver from the connection */
    private Resolver resolver;

    public GuiLinkInfo(bdw parent) {
        super(parent);
        this.clickedLink = getLinkFromParent(ObfLink.field_146361_t);
        connection = new Connection(URI.create(clickedLink), this);
    }

    private String getLinkFromParent(ObfLink obf) {
        String clickedLink = null;
        try {
            // Try each of the known names of the link field.
            Field field = null;
            // The update step looks up names[i] before incrementing, so names[0], names[1] and
            // names[2] are tried in turn, stopping at the first one found or after the third.
            for (int i = 0; i < 3 && field == null; field = getField(this
                    .getParent().getClass(), obf.names[i]), i++)
                ;

            // When all three names are missing, the exception lists them, is logged below, and
            // this method returns null.
            if (field == null) {
                // check if we were able to find anything.
                throw new NoSuchFieldException(Arrays.asList(obf.names)
                        .toString());
            }

            field.setAccessible(true);
            clickedLink = (String) field.get(getParent());
        } catch (Exception e) {
            LinkInfo.logger.catching(e);
        }
        return clickedLink;
    }

    /**
     * getDeclaredField sees only fields declared on that exact class, not inherited ones; any
     * failure is swallowed and gives null.
     */
    private Field getField(Class<?> cl, String name) {
        Field field = null;
        try {
            field = cl.getDeclaredField(name);
        } catch (Exception e) {
        }
        return field;
    }

    @Override
    public void b() {
        super.b();
        if (resolver != null) {
            resolver.initGui(this);
        }
    }

    @Override
    public void a(int mouseX, int mouseY, float tick) {
        super.a(mouseX, mouseY, tick);

        // The link is trimmed to the space left after reserving room for the ellipsis plus 10, and
        // the ellipsis is appended only when trimming changed the string.
        int width = l - q.a("...") - 10;
        String link = q.a(clickedLink, width);
        if (!link.equals(clickedLink)) {
            link = link + "...";
        }
        a(q, link, l / 2, 90, 0xFFFFFF);

        if (connection == null || !connection.isConnected()) {

            String txt;
            if (connection.isConnected()) {
                txt = a.m + "Unknown Host";
            } else {
                // animated loading
                StringBuilder sb = new StringBuilder(". ");
                // Dividing by 750 and taking the remainder mod 4 gives 0 to 3 extra dots, so the
                // text steps from one dot to four and starts over.
                long time = bao.K() / 750;
                time = time % 4;
                for (int i = 0; i < time; i++) {
                    sb.append(". ");
                }
                txt = sb.toString();
            }
            a(q, txt, l / 2, 50, 0xFFFFFFFF);
            return;

        } else {

            // Renderers whose class carries HideRedirect suppress this block; otherwise a
            // differing final URI is wrapped to five sixths of width and drawn one line per row
            // below the heading.
            if (!connection.getDrawer().getClass()
                    .isAnnotationPresent(HideRedirect.class)) {
                if (connection.isRedirect()) {
                    a(q, "Redirects to:", l / 2, m / 6 + 121, 0xBBBBBB);
                    List<String> lines = q.c(connection.getURI()
                            .toString(), (width * 5 / 6));
                    for (int i = 0; i < lines.size(); i++) {
                        String text = lines.get(i);
                        a(q, text, l / 2, m / 6 + 125
                                + (i + 1) * q.a, 0xFFFFFF);
                    }
                }
            }

            // The renderer is set on the connection thread, so it is checked for null before
            // drawing.
            if (connection.getDrawer() != null) {
                connection.getDrawer().draw(this);
            }

        }

    }

    @Override
    protected void a(bcb button) {
        // The resolver stays null until the connection finishes, so earlier presses reach only the
        // base class.
        if (resolver != null) {
            resolver.actionPerformed(button);
        }
        super.a(button);
    }

    public void addButton(bcb button) {
        n.add(button);
    }

    /**
     * Called from the connection thread once the link has connected. The
     * screen's own initGui ran before, so the resolver adds its buttons here.
     */
    public void setResolver(Resolver resolver) {
        this.resolver = resolver;
        resolver.initGui(this);
    }

}
