/*
 * Holds a connection's title, image list and success flag, starting empty and true.
 */
package mnm.mods.linkinfo;

public class Info {

    public final Connection connection;

    public String title = "";
    public ImageInfo[] images = {};
    public boolean success = true;

    public Info(Connection connection) {
        this.connection = connection;
    }

}
