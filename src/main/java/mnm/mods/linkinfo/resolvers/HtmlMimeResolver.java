package mnm.mods.linkinfo.resolvers;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mnm.mods.linkinfo.Info;
import mnm.mods.linkinfo.annotation.Mime;
import mnm.mods.linkinfo.interfaces.IResolver;

import org.apache.http.util.EntityUtils;

/**
 * Reads a web page's title.
 * 
 */
@Mime(type = "text", ext = "html")
public class HtmlMimeResolver implements IResolver {

    private static final Pattern TITLE = Pattern.compile(
            "<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE
                    | Pattern.DOTALL);

    @Override
    public void resolve(Info info) throws IOException {
        Matcher title = TITLE.matcher(readPage(info));
        if (title.find()) {
            info.title = title.group(1).replaceAll("\\s+", " ").trim();
        }
    }

    /**
     * The body in the charset that the response names, else UTF-8. It can be
     * read only once.
     */
    static String readPage(Info info) throws IOException {
        return EntityUtils.toString(info.connection.getResponse()
                .getEntity(), "UTF-8");
    }

}
