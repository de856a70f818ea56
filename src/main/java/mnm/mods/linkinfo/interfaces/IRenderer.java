package mnm.mods.linkinfo.interfaces;

import mnm.mods.linkinfo.GuiLinkInfo;

/**
 * Draws what a link gave on the link screen.
 * 
 */
public interface IRenderer {

    void draw(GuiLinkInfo gui);

}
