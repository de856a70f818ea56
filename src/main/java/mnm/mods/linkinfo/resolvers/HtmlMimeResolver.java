package mnm.mods.linkinfo.resolvers;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.List;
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
    private static final Pattern META = Pattern.compile("<meta\\s[^>]*>",
            Pattern.CASE_INSENSITIVE);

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

    /**
     * The content of each meta tag whose property is the one given, e.g.
     * og:image, in page order.
     */
    static List<String> getMeta(String page, String property) {
        List<String> values = Lists.newArrayList();
        for (Matcher tag = META.matcher(page); tag.find();) {
            if (property.equals(getAttribute(tag.group(), "property"))) {
                values.add(getAttribute(tag.group(), "content"));
            }
        }
        return values;
    }

    private static String getAttribute(String tag, String name) {
        Matcher value = Pattern.compile("\\s" + name + "\\s*=\\s*([\"'])(.*?)\\1",
                Pattern.CASE_INSENSITIVE).matcher(tag);
        return value.find() ? value.group(2) : null;
    }

}
