package mnm.mods.linkinfo.resolvers;

import static mnm.mods.linkinfo.resolvers.HtmlMimeResolver.getMeta;

import com.google.common.collect.Iterables;

import java.io.IOException;
import java.util.List;

import mnm.mods.linkinfo.ImageInfo;
import mnm.mods.linkinfo.Info;
import mnm.mods.linkinfo.annotation.Domain;
import mnm.mods.linkinfo.interfaces.IResolver;

/**
 * Reads an Imgur link: a direct image, or a page with its title and each of
 * its images, as an album lists several.
 * 
 */
@Domain("(i\\.|m\\.|www\\.)?imgur\\.com")
public class ImgurResolver implements IResolver {

    @Override
    public void resolve(Info info) throws IOException {
        if (info.connection.getResponse().getEntity().getContentType()
                .getValue().startsWith("image/")) {
            new ImageMimeResolver().resolve(info);
            return;
        }
        String page = HtmlMimeResolver.readPage(info);
        info.title = Iterables.getFirst(getMeta(page, "og:title"), "");
        List<String> images = getMeta(page, "og:image");
        info.images = new ImageInfo[images.size()];
        for (int i = 0; i < info.images.length; i++) {
            info.images[i] = new ImageInfo(images.get(i), null, null);
        }
    }

}
