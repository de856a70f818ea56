package mnm.mods.linkinfo;

import java.io.IOException;
import java.net.URI;

import mnm.mods.linkinfo.interfaces.IRenderer;
import mnm.mods.linkinfo.interfaces.IResolver;
import mnm.mods.linkinfo.resolvers.ErrorResolver;
import mnm.mods.linkinfo.resolvers.Resolver;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.HttpClientBuilder;

/**
 * Starts up the connection to the website.
 * 
 */
public class Connection implements Runnable {

    /** The user agent sent with each request */
    private static final String USER_AGENT = "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/33.0.1750.154 Safari/537.36";

    /** The connection url */
    private final URI originalUrl;
    /** The potentially redirected final uri */
    private URI uri;
    /** The gui that opened this window */
    private GuiLinkInfo gui;
    /** The renderer, to render the content. */
    private IRenderer renderer;
    /** The response from connection */
    private HttpResponse response;
    /** Whether it is connected or not. */
    private volatile boolean connected;
    /** Whether the url experiences a redirect */
    private boolean redirect;

    /**
     * Starts the request on its own thread, so the constructor returns at once. Until run ends,
     * isConnected is false and uri and the drawer are null.
     */
    public Connection(URI url, GuiLinkInfo gui) {
        this.originalUrl = url;
        this.gui = gui;
        new Thread(this, "Link Connection Thread").start();
    }

    @Override
    public final void run() {
        try {
            resolveUrl(originalUrl);

            LinkInfo info = LinkInfo.getInstance();

            // Domain resolvers take priority. The content type is only consulted when no domain
            // pattern matches the final host.
            IResolver resolver = info.getDomainResolver(uri.getHost());

            if (resolver == null) {
                String mime = response.getEntity().getContentType().getValue();
                resolver = info.getMimeResolver(mime);
            }

            Resolver connect = new Resolver(resolver);
            connect.afterConnect(this);
            gui.setResolver(connect);
            this.renderer = connect;

            // Compared against the final uri left by resolveUrl, so a chain of several redirects
            // still counts as one redirect.
            this.redirect = !originalUrl.equals(uri);

            this.connected = true;

        } catch (Throwable e) {
            String error = e.getClass().getSimpleName()
                    + ": " + e.getLocalizedMessage();
            if (response != null) {
                StatusLine status = response.getStatusLine();
                // A non-200 final status replaces the exception text, e.g. "404: Not Found".
                if (status.getStatusCode() != HttpStatus.SC_OK)
                    error = String.format("%s: %s", status.getStatusCode(),
                            status.getReasonPhrase());
            }
            renderer = new ErrorResolver(error);
            // Set on failure too, so isConnected means finished, not succeeded.
            this.connected = true;
            LinkInfo.logger.catching(e);
        }
    }

    /**
     * Automatic redirects are off, so each hop is followed here. A 3xx with a Location header
     * recurses on that target, taken relative to this uri; anything else becomes the final
     * response and uri.
     */
    private void resolveUrl(final URI uri) throws IOException {
        HttpClient client = HttpClientBuilder.create()
                .disableRedirectHandling().build();
        HttpGet request = new HttpGet(uri);
        request.addHeader("User-Agent", USER_AGENT);
        HttpResponse response = client.execute(request);
        int status = response.getStatusLine().getStatusCode();
        if (status >= 300 && status < 400
                && response.containsHeader("Location")) {
            resolveUrl(uri.resolve(response.getFirstHeader("Location")
                    .getValue()));
        } else {
            this.response = response;
            this.uri = request.getURI();
        }
    }

    public URI getOriginalUrl() {
        return originalUrl;
    }

    public URI getURI() {
        return uri;
    }

    public GuiLinkInfo getGui() {
        return gui;
    }

    public IRenderer getDrawer() {
        return renderer;
    }

    public HttpResponse getResponse() {
        return response;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isRedirect() {
        return redirect;
    }

}
