package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's font renderer: every character is 6 pixels wide.
 */
public class bjn {

    /** The line height. */
    public int a = 9;

    /** The width of text. */
    public int a(String text) {
        return text.length() * 6;
    }

    /** The text trimmed to a width. */
    public String a(String text, int width) {
        return text.substring(0, Math.min(text.length(), width / 6));
    }

    /** The text wrapped into lines of a width. */
    public List<String> c(String text, int width) {
        List<String> lines = new ArrayList<String>();
        for (int i = 0; i < text.length(); i += width / 6) {
            lines.add(a(text.substring(i), width));
        }
        return lines;
    }

}
