package mnm.mods.linkinfo.resolvers;

import mnm.mods.linkinfo.GuiLinkInfo;
import mnm.mods.linkinfo.Info;
import mnm.mods.linkinfo.annotation.HideRedirect;
import mnm.mods.linkinfo.interfaces.IRenderer;
import mnm.mods.linkinfo.interfaces.IResolver;

import unnamed.a;

/**
 * Shows the error that a link gave, in red.
 * 
 */
@HideRedirect
public class ErrorResolver implements IResolver, IRenderer {

    private final String error;

    public ErrorResolver(String error) {
        this.error = error;
    }

    @Override
    public void resolve(Info info) {
        info.title = error;
        info.success = false;
    }

    /**
     * Drawn where the loading dots were.
     */
    @Override
    public void draw(GuiLinkInfo gui) {
        gui.a(gui.q, a.m + error, gui.l / 2, 50, 0xFFFFFF);
    }

}
