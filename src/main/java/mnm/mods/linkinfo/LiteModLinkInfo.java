/*
 * LiteLoader mod entry that registers itself as the shared LinkInfo instance and keeps two
 * resolver lists, one matched by host and one by MIME type. init registers four resolvers, and
 * each goes into a list according to its annotation. When a bcu screen is rendered, it passes a
 * new GuiLinkInfo wrapping that screen to bao.B(); that screen's Connection later asks this class
 * for a resolver by host and then, if none matches, by content type.
 */
package mnm.mods.linkinfo;

import com.google.common.collect.Lists;
import com.mumfrey.liteloader.RenderListener;

import java.io.File;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import mnm.mods.linkinfo.annotation.Domain;
import mnm.mods.linkinfo.annotation.Mime;
import mnm.mods.linkinfo.interfaces.IResolver;
import mnm.mods.linkinfo.resolvers.ErrorResolver;
import mnm.mods.linkinfo.resolvers.HtmlMimeResolver;
import mnm.mods.linkinfo.resolvers.ImageMimeResolver;
import mnm.mods.linkinfo.resolvers.ImgurResolver;
import mnm.mods.linkinfo.resolvers.YouTubeResolver;

import unnamed.bao;
import unnamed.bcu;
import unnamed.bdw;

/**
 * A LiteLoader mod that displays information about supported websites.
 * 
 */
public class LiteModLinkInfo extends LinkInfo implements RenderListener {

    private static final String NAME = "Link Info", VERSION = "0.4";

    private List<IResolver> domainResolvers = Lists.newArrayList();
    private List<IResolver> mimeResolvers = Lists.newArrayList();

    public LiteModLinkInfo() {
        // The constructor sets the static instance, so getInstance is null until this object
        // exists.
        LinkInfo.instance = this;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getVersion() {
        return VERSION;
    }

    @Override
    public void upgradeSettings(String version, File configPath,
            File oldConfigPath) {
    }

    @Override
    public void init(File configPath) {
        // Registration order is the lookup order within each list, because both lookups return the
        // first match.
        registerResolver(new YouTubeResolver());
        registerResolver(new ImgurResolver());
        registerResolver(new ImageMimeResolver());
        registerResolver(new HtmlMimeResolver());
    }

    @Override
    public void registerResolver(IResolver resolver) {
        // Domain is checked first, so a class carrying both annotations is only ever matched by
        // host.
        if (resolver.getClass().isAnnotationPresent(Domain.class)) {
            domainResolvers.add(resolver);
        } else if (resolver.getClass().isAnnotationPresent(Mime.class)) {
            mimeResolvers.add(resolver);
        } else {
            throw new IllegalArgumentException(resolver.getClass().getName()
                    + " requires correct annotation");
        }
    }

    @Override
    public void onRenderGui(bdw screen) {

        if (screen instanceof bcu) {
            // Each GuiLinkInfo starts its own connection thread as soon as it is constructed.
            bao.B().a(new GuiLinkInfo(screen));
        }
    }

    @Override
    public void onSetupCameraTransform() {
    }

    @Override
    public void onRender() {
    }

    @Override
    public void onRenderWorld() {
    }

    @Override
    public IResolver getDomainResolver(String domain) {
        for (IResolver res : domainResolvers) {
            Domain domains = res.getClass().getAnnotation(Domain.class);
            try {
                // The annotation value is used as a regular expression that must match the whole
                // host; a resolver with an invalid pattern is skipped.
                if (domain.matches(domains.value()))
                    return res;
            } catch (PatternSyntaxException e) {
            }
        }
        return null;
    }

    @Override
    public IResolver getMimeResolver(String mimeType) {
        // e.g: text/html; charset=utf-8
        if (mimeType.contains(";")) {
            mimeType = mimeType.substring(0, mimeType.indexOf(";"));
        }
        // e.g: text/html
        if (!mimeType.contains("/"))
            return new ErrorResolver("Unknown Mime Type: " + mimeType);
        // Example: text/html; charset=utf-8 is cut to text/html, giving type text and ext html,
        // which matches a Mime annotation with type text and ext html or ext *.
        String type = mimeType.substring(0, mimeType.indexOf("/"));
        String ext = mimeType.substring(mimeType.indexOf("/") + 1);
        for (IResolver res : mimeResolvers) {
            Mime mime = res.getClass().getAnnotation(Mime.class);
            if (type.equals(mime.type())
                    && (mime.ext().equals(ext) || mime.ext().equals("*")))
                return res;
        }
        // No match yields an ErrorResolver rather than null, so the caller always receives a
        // resolver.
        return new ErrorResolver("Unknown Mime Type: " + mimeType);
    }

}
