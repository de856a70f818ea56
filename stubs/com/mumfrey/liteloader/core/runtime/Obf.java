package com.mumfrey.liteloader.core.runtime;

/**
 * Stand-in for the mod loader's Obf: the names that one member of the game is
 * known under, in the order given.
 */
public class Obf {

    public final String[] names;

    protected Obf(String mcpName) {
        this.names = new String[] { mcpName };
    }

    protected Obf(String seargeName, String obfName) {
        this.names = new String[] { seargeName, obfName };
    }

    protected Obf(String seargeName, String obfName, String mcpName) {
        this.names = new String[] { seargeName, obfName, mcpName };
    }

}
