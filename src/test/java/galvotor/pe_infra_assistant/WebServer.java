/*
 * Provides the Jetty server that the tests and the example mount servlets on. It listens on the
 * loopback address, and its handler is a collection of contexts, one per mounted servlet.
 * addServletHandler has the two- and three-argument shapes that the library's register functions
 * call. start() reports the actual port, which matters when 0 asks for any free port. post is the
 * shared request helper.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFn;
import clojure.lang.IFn;

import jakarta.servlet.Servlet;

import org.eclipse.jetty.ee10.servlet.ServletContextHandler;
import org.eclipse.jetty.ee10.servlet.ServletHolder;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;

import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/**
 * Jetty 12 (ee10) on 127.0.0.1, the web server a caller would have: addServletHandler mounts a
 * servlet at a context path before start().
 */
public final class WebServer {
    public final Server server;
    /**
     * Each mounted servlet gets its own context in this collection, and Jetty chooses the context
     * by path prefix.
     */
    private final ContextHandlerCollection contexts = new ContextHandlerCollection();

    public final IFn addServletHandler = new AFn() {
        public Object invoke(Object servlet, Object path) {
            ServletContextHandler context = new ServletContextHandler((String) path);
            // A request to the context path itself reaches the servlet rather than a redirect.
            context.setAllowNullPathInContext(true);
            context.addServlet(new ServletHolder((Servlet) servlet), "/*");
            contexts.addHandler(context);
            return null;
        }

        // One server here, so {:server-id ...} changes nothing; the tests read it from lastOptions.
        public Object invoke(Object servlet, Object path, Object options) {
            // Only the latest options are kept, so a second registration overwrites the first
            // one's options.
            lastOptions = options;
            return invoke(servlet, path);
        }
    };
    public Object lastOptions;

    public WebServer(int port) {
        server = new Server(new InetSocketAddress("127.0.0.1", port));
        server.setHandler(contexts);
    }

    /** Starts the server and returns the port it listens on. */
    public int start() throws Exception {
        server.start();
        // The only connector is the one made from the address in the constructor. getLocalPort
        // gives the port actually bound, not 0.
        return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    /** For the tests: POSTs body to url, with the token as X-Authentication unless it is null. */
    public static <T> HttpResponse<T> post(String url, String token, String body, HttpResponse.BodyHandler<T> handler) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url)).POST(HttpRequest.BodyPublishers.ofString(body));
        if (token != null) {
            request.header("X-Authentication", token);
        }
        // A new client is made on each call. send returns once the response headers arrive, and
        // with ofLines the body is then read line by line as it comes.
        return HttpClient.newHttpClient().send(request.build(), handler);
    }
}
