package unnamed;

/**
 * Stand-in for the game's tessellator: a quad records the bound texture's size,
 * the rectangle and the colour at the texture's centre in the game's drawn.
 */
public class bmh {

    public static final bmh a = new bmh();

    private double x1, y1, x2, y2;

    /** Starts a quad. */
    public void b() {
        x1 = y1 = Double.MAX_VALUE;
        x2 = y2 = -Double.MAX_VALUE;
    }

    /** Adds a vertex. */
    public void a(double x, double y, double z, double u, double v) {
        x1 = Math.min(x1, x);
        y1 = Math.min(y1, y);
        x2 = Math.max(x2, x);
        y2 = Math.max(y2, y);
    }

    /** Draws the quad with the bound texture. */
    public void a() {
        int width = bqi.texture.getWidth(), height = bqi.texture.getHeight();
        bao.B().drawn.add("texture " + width + "x" + height + " at " + (int) x1
                + "," + (int) y1 + " to " + (int) x2 + "," + (int) y2
                + String.format(" centre #%06x", bqi.texture.getRGB(
                        width / 2, height / 2) & 0xFFFFFF));
    }

}
