package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's screen. Drawing records text in the game's drawn.
 */
public class bdw {

    /** The width and height. */
    public int l, m;
    /** The buttons. */
    public List<bcb> n = new ArrayList<bcb>();
    /** The font renderer. */
    public bjn q;

    /** Sets the screen up at a size. */
    public void a(bao game, int width, int height) {
        this.q = game.l;
        this.l = width;
        this.m = height;
        n.clear();
        b();
    }

    /** Adds the buttons. */
    public void b() {
    }

    /** Draws the buttons. */
    public void a(int mouseX, int mouseY, float tick) {
        for (int i = 0; i < n.size(); i++) {
            bcb button = n.get(i);
            bao.B().drawn.add("[" + button.f + "] " + button.b + ","
                    + button.c + " " + button.d + "x" + button.e);
        }
    }

    /** Input: hands each click to the button under it. */
    public void k() {
        for (int[] click; (click = bao.B().clicks.poll()) != null;) {
            for (int i = 0; i < n.size(); i++) {
                bcb button = n.get(i);
                if (click[0] >= button.b && click[0] < button.b + button.d
                        && click[1] >= button.c && click[1] < button.c + button.e) {
                    a(button);
                }
            }
        }
    }

    /** A button was pressed. */
    protected void a(bcb button) {
    }

    /** Update. */
    public void e() {
    }

    public void m() {
    }

    public void p() {
    }

    public void l() {
    }

    /** Whether the game pauses. */
    public boolean d() {
        return true;
    }

    public void a(boolean result, int id) {
    }

    /** Draws text centred on x. */
    public void a(bjn font, String text, int x, int y, int colour) {
        bao.B().drawn.add(String.format("%d,%d #%06x %s", x, y,
                colour & 0xFFFFFF, text));
    }

}
