/*
 * Tests the MCP server end to end. An AI service that upper-cases each word answers a tool call
 * from the MCP Java SDK client, sent over streamable HTTP. The call passes through the
 * authenticating servlet on a live Jetty server. A second test checks that a disabled
 * configuration gives nil and that a failed shutdown returns nil instead of throwing.
 */
package galvotor.pe_infra_assistant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import clojure.java.api.Clojure;

import io.modelcontextprotocol.client.McpClient;
import io.modelcontextprotocol.client.McpSyncClient;
import io.modelcontextprotocol.client.transport.HttpClientStreamableHttpTransport;
import io.modelcontextprotocol.spec.McpSchema;

import java.util.Map;

import org.junit.jupiter.api.Test;

class McpTest {
    static final String NS = "galvotor.pe-infra-assistant.mcp";
    /**
     * The service sends one chunk per space-separated word. So "hello world" yields "HELLO!" and
     * "WORLD!", which the tool result joins with no separator.
     */
    static final AiService SHOUTING = (prompt, onChunk) -> {
        for (String word : prompt.split(" ")) {
            onChunk.accept(word.toUpperCase() + "!");
        }
    };

    static {
        // Requiring once per class binds the vars before any test invokes them.
        Clojure.var("clojure.core", "require").invoke(Clojure.read(NS), Clojure.read("stub.token-service"));
    }

    @Test
    void toolAnswersThroughTheAuthenticatedServlet() throws Exception {
        Object mcpServer = Clojure.var(NS, "initialize-mcp-server").invoke(SHOUTING, Clojure.read("{:enabled true}"), "/base");
        // Port 0 lets the OS choose a free port, and start() returns that port for the client URL.
        WebServer web = new WebServer(0);
        Clojure.var(NS, "register-mcp-servlet").invoke(mcpServer, "/base", "default", Clojure.var("stub.token-service", "valid-token->subject"),
                Clojure.var("stub.token-service", "is-permitted?"), web.addServletHandler);
        // The options are recorded during registration, before start, and they carry the server id
        // given as the third argument.
        assertEquals(Clojure.read("{:server-id \"default\"}"), web.lastOptions);
        HttpClientStreamableHttpTransport transport = HttpClientStreamableHttpTransport.builder("http://127.0.0.1:" + web.start())
                .endpoint("/base/mcp").customizeRequest(request -> request.header("X-Authentication", "assistant-user-token")).build();
        try (McpSyncClient client = McpClient.sync(transport).build()) {
            client.initialize();
            // The first listed tool is called by whatever name it has.
            String tool = client.listTools().tools().get(0).name();
            McpSchema.CallToolResult result = client.callTool(new McpSchema.CallToolRequest(tool, Map.of("prompt", "hello world")));
            assertEquals("HELLO!WORLD!", ((McpSchema.TextContent) result.content().get(0)).text());
        } finally {
            // This runs even when an assertion fails, so neither the MCP server nor the Jetty port
            // outlives the test.
            Clojure.var(NS, "shutdown-mcp-server").invoke(mcpServer);
            web.server.stop();
        }
    }

    @Test
    void disabledGivesNilAndFailedShutdownOnlyLogs() {
        assertNull(Clojure.var(NS, "initialize-mcp-server").invoke(SHOUTING, Clojure.read("{:enabled false}"), ""));
        // The map's :server is not a server, yet shutdown returns nil instead of throwing.
        assertNull(Clojure.var(NS, "shutdown-mcp-server").invoke(Clojure.read("{:server \"not a server\"}")));
    }
}
