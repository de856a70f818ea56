package unnamed;

import java.awt.image.BufferedImage;

/**
 * Stand-in for the game's texture utility; it keeps the texture taken last.
 */
public class bqi {

    public static BufferedImage texture;

    public static int a() {
        return 0;
    }

    /** Takes an image as the bound texture. */
    public static void a(int id, BufferedImage image) {
        texture = image;
    }

}
