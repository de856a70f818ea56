package unnamed;

/**
 * Stand-in for the game's "open this link?" screen.
 */
public class bcu extends bdw {

    /** The link. */
    private String t;

    public bcu(String link) {
        this.t = link;
    }

    @Override
    public void a(int mouseX, int mouseY, float tick) {
        a(q, "Open this link?", l / 2, 70, 0xFFFFFF);
        super.a(mouseX, mouseY, tick);
    }

}
