/*
 * Runs a local server for trying the library by hand. It loads the MCP and streaming namespaces
 * and the stub services, then builds both servers on one base route. It mounts them through
 * WebServer's addServletHandler and registers a shutdown hook. Only then does it start Jetty, so
 * every servlet is in place before the server starts. main then blocks until the server stops.
 */
package galvotor.pe_infra_assistant;

import clojure.java.api.Clojure;
import clojure.lang.IDeref;
import clojure.lang.IFn;

/**
 * The caller's part, to try the library: Jetty on 127.0.0.1 with the MCP and streaming servers
 * under one base route, wired to the stand-ins in stubs/. Argument: the port (default 8080).
 */
public final class Example {
    /**
     * The printed endpoints are this route followed by /mcp and /v2.
     */
    static final String BASE_ROUTE = "/assistant";

    public static void main(String[] args) throws Exception {
        IFn require = Clojure.var("clojure.core", "require");
        // Each namespace has to be required before its vars are looked up below, because a var is
        // bound only when its namespace loads.
        for (String ns : new String[] {"galvotor.pe-infra-assistant.mcp", "galvotor.pe-infra-assistant.streaming", "stub.ai-service", "stub.token-service"}) {
            require.invoke(Clojure.read(ns));
        }
        Object aiService = ((IDeref) Clojure.var("stub.ai-service", "ai-service")).deref();
        IFn validTokenToSubject = Clojure.var("stub.token-service", "valid-token->subject");
        IFn isPermitted = Clojure.var("stub.token-service", "is-permitted?");
        // The optional first argument must be a decimal port number. Port 0 would bind a free
        // port, which start() reports.
        WebServer web = new WebServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);

        Object mcpServer = Clojure.var("galvotor.pe-infra-assistant.mcp", "initialize-mcp-server").invoke(aiService, Clojure.read("{:enabled true}"), BASE_ROUTE);
        // The third argument is null here. The tests pass "default" in this position and see
        // {:server-id "default"} reach addServletHandler.
        Clojure.var("galvotor.pe-infra-assistant.mcp", "register-mcp-servlet").invoke(mcpServer, BASE_ROUTE, null, validTokenToSubject, isPermitted, web.addServletHandler);
        Object streamingServer = Clojure.var("galvotor.pe-infra-assistant.streaming", "initialize-streaming-server").invoke(aiService, BASE_ROUTE);
        Clojure.var("galvotor.pe-infra-assistant.streaming", "register-streaming-servlet").invoke(streamingServer, BASE_ROUTE, null, validTokenToSubject, isPermitted, web.addServletHandler);
        // The hook runs when the JVM exits, for example on Ctrl-C. It shuts down the MCP server
        // and then the streaming server, and it does not stop Jetty.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            Clojure.var("galvotor.pe-infra-assistant.mcp", "shutdown-mcp-server").invoke(mcpServer);
            Clojure.var("galvotor.pe-infra-assistant.streaming", "shutdown-streaming-server").invoke(streamingServer);
        }));

        String url = "http://127.0.0.1:" + web.start() + BASE_ROUTE;
        System.out.println("MCP endpoint:       " + url + "/mcp");
        System.out.println("Streaming endpoint: " + url + "/v2  (POST {\"prompt\": \"...\"})");
        // The token map is printed as its Clojure value, so a user can copy a token from it.
        System.out.println("Example tokens (send as X-Authentication): " + ((IDeref) Clojure.var("stub.token-service", "tokens")).deref());
        // join blocks the main thread until the Jetty server stops.
        web.server.join();
    }
}
