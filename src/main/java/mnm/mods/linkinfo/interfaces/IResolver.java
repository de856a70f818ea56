package mnm.mods.linkinfo.interfaces;

import java.io.IOException;

import mnm.mods.linkinfo.Info;

/**
 * Reads a finished connection, info.connection, into the info.
 * 
 */
public interface IResolver {

    void resolve(Info info) throws IOException;

}
