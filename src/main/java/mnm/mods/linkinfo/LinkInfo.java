/*
 * Abstract registry of resolvers with a shared logger; getInstance returns null until a subclass
 * assigns instance.
 */
package mnm.mods.linkinfo;

import mnm.mods.linkinfo.interfaces.IResolver;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class LinkInfo {

    public static final Logger logger = LogManager.getLogger("Link Info");

    protected static LinkInfo instance;

    public static LinkInfo getInstance() {
        return instance;
    }

    public abstract void registerResolver(IResolver resolver);

    public abstract IResolver getDomainResolver(String domain);

    public abstract IResolver getMimeResolver(String mimeType);

}
