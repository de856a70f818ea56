package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for the game. It draws no window: what its screens draw in a frame
 * is recorded as text in drawn, and clicks wait in clicks for the screen's
 * input.
 */
public class bao {

    private static final bao game = new bao();

    /** The display size in pixels. */
    public int d = 854, e = 480;
    /** The font renderer. */
    public bjn l = new bjn();
    /** The current screen. */
    public bdw n;

    public final List<String> drawn = new ArrayList<String>();
    /** Mouse clicks, x and y in the screen's scaled size. */
    public final Queue<int[]> clicks = new ConcurrentLinkedQueue<int[]>();

    public static bao B() {
        return game;
    }

    /** The time in milliseconds. */
    public static long K() {
        return System.currentTimeMillis();
    }

    /** Shows a screen. */
    public void a(bdw screen) {
        n = screen;
        int scale = new bca(this, d, e).e();
        screen.a(this, d / scale, e / scale);
    }

}
