package unnamed;

/**
 * Stand-in for the game's text formatting codes.
 */
public class a {

    /** Makes the text after it red. */
    public static final String m = "\u00a7c";

}
