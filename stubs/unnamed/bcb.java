package unnamed;

/**
 * Stand-in for the game's button.
 */
public class bcb {

    /** The id. */
    public int a;
    /** The bounds: x, y, width and height. */
    public int b, c, d, e;
    /** The label. */
    public String f;

    public bcb(int id, int x, int y, int width, int height, String label) {
        this.a = id;
        this.b = x;
        this.c = y;
        this.d = width;
        this.e = height;
        this.f = label;
    }

}
