package mnm.mods.linkinfo.resolvers;

import mnm.mods.linkinfo.ImageInfo;
import mnm.mods.linkinfo.Info;
import mnm.mods.linkinfo.annotation.Mime;
import mnm.mods.linkinfo.interfaces.IResolver;

/**
 * Shows a linked image.
 * 
 */
@Mime(type = "image", ext = "*")
public class ImageMimeResolver implements IResolver {

    @Override
    public void resolve(Info info) {
        // ImgurResolver also calls this for its direct image links.
        info.images = new ImageInfo[] { new ImageInfo(info.connection.getURI(),
                null, null) };
    }

}
