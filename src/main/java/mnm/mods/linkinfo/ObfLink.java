/*
 * Bundles alternative names for one field and passes them to the Obf base class. The single
 * constant supplies three names, and GuiLinkInfo tries its names array in order when looking up
 * the link field.
 */
package mnm.mods.linkinfo;

import com.mumfrey.liteloader.core.runtime.Obf;

/**
 * Obfuscation for each field used.
 * 
 */
public class ObfLink extends Obf {

    public static final ObfLink field_146361_t = new ObfLink("field_146361_t",
            "t", "linkText");

    protected ObfLink(String mcpName) {
        super(mcpName);
    }

    protected ObfLink(String seargeName, String obfName) {
        super(seargeName, obfName);
    }

    protected ObfLink(String seargeName, String obfName, String mcpName) {
        super(seargeName, obfName, mcpName);
    }

}
