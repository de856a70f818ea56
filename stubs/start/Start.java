package start;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import javax.imageio.ImageIO;

import mnm.mods.linkinfo.LiteModLinkInfo;

import unnamed.bao;
import unnamed.bcu;
import unnamed.bqi;

/**
 * Stand-in for the host: loads the mod as the loader does, shows the game's
 * "open this link?" screen for the link in the first argument and runs the
 * game's frames for a number of seconds (the second argument, 5 by default),
 * printing each frame that draws differently from the one before. A line "x y"
 * on standard input clicks there. At the end the texture taken last is written
 * to texture.png.
 */
public class Start {

    public static void main(String[] args) throws Exception {
        LiteModLinkInfo mod = open(args[0]);
        Thread input = new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader in = new BufferedReader(new InputStreamReader(
                        System.in));
                try {
                    for (String line; (line = in.readLine()) != null;) {
                        String[] xy = line.trim().split("\\s+");
                        bao.B().clicks.add(new int[] { Integer.parseInt(xy[0]),
                                Integer.parseInt(xy[1]) });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        input.setDaemon(true);
        input.start();

        long start = bao.K();
        long end = start + 1000 * (args.length > 1 ? Long.parseLong(args[1]) : 5);
        String last = null;
        while (bao.K() < end) {
            String drawn = frame(mod);
            if (!drawn.equals(last)) {
                System.out.println("--- " + (bao.K() - start) + " ms\n" + drawn);
            }
            last = drawn;
            Thread.sleep(50);
        }
        if (bqi.texture != null) {
            ImageIO.write(bqi.texture, "png", new File("texture.png"));
        }
        System.exit(0);
    }

    /** Loads the mod and shows the game's link screen for link. */
    public static LiteModLinkInfo open(String link) {
        LiteModLinkInfo mod = new LiteModLinkInfo();
        mod.init(new File("."));
        bao.B().a(new bcu(link));
        return mod;
    }

    /** Runs one frame of the game and returns what it drew. */
    public static String frame(LiteModLinkInfo mod) {
        bao game = bao.B();
        game.drawn.clear();
        game.n.k();
        game.n.e();
        game.n.a(0, 0, 0);
        mod.onRenderGui(game.n);
        StringBuilder drawn = new StringBuilder();
        for (String line : game.drawn) {
            drawn.append(line).append('\n');
        }
        return drawn.toString();
    }

}
