/*
 * Pairs an image URI with a title and description, replacing a null title or description with an
 * empty string at construction.
 */
package mnm.mods.linkinfo;

import java.net.URI;

public class ImageInfo {

    public URI url;
    public String title;
    public String description;

    public ImageInfo(String uri, String title, String description) {
        // URI.create throws IllegalArgumentException for a malformed string.
        this(URI.create(uri), title, description);
    }

    public ImageInfo(URI uri, String title, String description) {
        super();
        this.url = uri;
        if (title == null)
            title = "";
        this.title = title;
        if (description == null) {
            description = "";
        }
        this.description = description;
    }

}
