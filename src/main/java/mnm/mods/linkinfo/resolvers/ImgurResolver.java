package mnm.mods.linkinfo.resolvers;

import mnm.mods.linkinfo.Info;
import mnm.mods.linkinfo.annotation.Domain;
import mnm.mods.linkinfo.interfaces.IResolver;

/**
 * Reads an Imgur image or album.
 * 
 */
@Domain("(i\\.|m\\.|www\\.)?imgur\\.com")
public class ImgurResolver implements IResolver {

    @Override
    public void resolve(Info info) {
    }

}
