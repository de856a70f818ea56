package unnamed;

/**
 * Stand-in for the game's scaled resolution: the largest scale that leaves at
 * least 320 by 240.
 */
public class bca {

    private int scale = 1;

    public bca(bao game, int width, int height) {
        while (width / (scale + 1) >= 320 && height / (scale + 1) >= 240) {
            scale++;
        }
    }

    /** The scale factor. */
    public int e() {
        return scale;
    }

}
