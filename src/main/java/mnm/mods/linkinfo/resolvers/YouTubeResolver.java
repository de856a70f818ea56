package mnm.mods.linkinfo.resolvers;

import mnm.mods.linkinfo.Info;
import mnm.mods.linkinfo.annotation.Domain;
import mnm.mods.linkinfo.interfaces.IResolver;

/**
 * Reads a YouTube video page.
 * 
 */
@Domain("(www\\.|m\\.)?youtube\\.com|youtu\\.be")
public class YouTubeResolver implements IResolver {

    @Override
    public void resolve(Info info) {
    }

}
