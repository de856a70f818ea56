/*
 * Reads a YouTube page's og meta tags: og:title becomes the title, or empty when absent, and the
 * first og:image, captioned by the first og:description, becomes the only image.
 */
package mnm.mods.linkinfo.resolvers;

import static mnm.mods.linkinfo.resolvers.HtmlMimeResolver.getMeta;

import com.google.common.collect.Iterables;

import java.io.IOException;

import mnm.mods.linkinfo.ImageInfo;
import mnm.mods.linkinfo.Info;
import mnm.mods.linkinfo.annotation.Domain;
import mnm.mods.linkinfo.interfaces.IResolver;

/**
 * Reads a YouTube video page: its title, and its thumbnail with the
 * description.
 * 
 */
@Domain("(www\\.|m\\.)?youtube\\.com|youtu\\.be")
public class YouTubeResolver implements IResolver {

    @Override
    public void resolve(Info info) throws IOException {
        // The body is read once into page, since readPage can read it only once, and each meta
        // lookup then scans that string.
        String page = HtmlMimeResolver.readPage(info);
        info.title = Iterables.getFirst(getMeta(page, "og:title"), "");
        info.images = new ImageInfo[] { new ImageInfo(getMeta(page, "og:image")
                .get(0), null, Iterables.getFirst(
                getMeta(page, "og:description"), null)) };
    }

}
