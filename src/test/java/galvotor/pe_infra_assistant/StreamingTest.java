/*
 * Tests the streaming servlet. The AI service sends one chunk, then waits until the test has read
 * that chunk over HTTP before it sends the prompt as the second chunk. This proves that chunks are
 * written as they come rather than at the end. The test then checks the server-sent-event framing
 * and the closing done event. It also checks a 400 for a body that is not JSON, a 503 after
 * shutdown, and that shutting down nil gives nil. The last test reloads the namespace.
 */
package galvotor.pe_infra_assistant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import clojure.java.api.Clojure;
import clojure.lang.RT;
import clojure.lang.Var;

import java.net.http.HttpResponse;
import java.util.Iterator;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class StreamingTest {
    static final String NS = "galvotor.pe-infra-assistant.streaming";

    static {
        Clojure.var("clojure.core", "require").invoke(Clojure.read(NS), Clojure.read("stub.token-service"));
    }

    @Test
    void streamsEachChunkAsItComesUntilShutdown() throws Exception {
        CompletableFuture<Boolean> firstChunkRead = new CompletableFuture<>();
        AiService heldBack = (prompt, onChunk) -> {
            onChunk.accept("first");
            // The future completes true once the test has read the first line. If that has not
            // happened within 10 seconds, it completes false and the service sends a marker text
            // instead, so the test fails on a mismatch rather than hanging.
            onChunk.accept(firstChunkRead.completeOnTimeout(false, 10, TimeUnit.SECONDS).join() ? prompt : "the first chunk was held back");
        };
        Object streamingServer = Clojure.var(NS, "initialize-streaming-server").invoke(heldBack, "/base");
        WebServer web = new WebServer(0);
        Clojure.var(NS, "register-streaming-servlet").invoke(streamingServer, "/base", "default", Clojure.var("stub.token-service", "valid-token->subject"),
                Clojure.var("stub.token-service", "is-permitted?"), web.addServletHandler);
        // The server id passed at registration reaches addServletHandler as options.
        assertEquals(Clojure.read("{:server-id \"default\"}"), web.lastOptions);
        String url = "http://127.0.0.1:" + web.start() + "/base/v2";
        try {
            // The prompt holds an escaped quote, so the chunk must come back JSON-encoded with the
            // quotes escaped.
            HttpResponse<java.util.stream.Stream<String>> response = WebServer.post(url, "assistant-user-token", "{\"prompt\": \"say \\\"hi\\\"\"}", HttpResponse.BodyHandlers.ofLines());
            assertEquals("text/event-stream;charset=utf-8", response.headers().firstValue("Content-Type").orElse(null));
            Iterator<String> lines = response.body().iterator();
            // Each chunk arrives as an SSE data line that holds the chunk as a JSON string.
            assertEquals("data: \"first\"", lines.next());
            // The service is released only after the first line has been read, which shows that
            // line was sent before the second chunk existed.
            firstChunkRead.complete(true);
            // The rest of the stream is: the blank line that ends the first event, the second data
            // line and its blank line, then a done event with an empty JSON object and its closing
            // blank line. Joining with \n makes any missing or extra line show up as a mismatch.
            assertEquals(String.join("\n", "", "data: \"say \\\"hi\\\"\"", "", "event: done", "data: {}", ""),
                    String.join("\n", (Iterable<String>) () -> lines));
            // A body that does not parse as JSON gets 400.
            assertEquals(400, WebServer.post(url, "assistant-user-token", "not json", HttpResponse.BodyHandlers.ofString()).statusCode());

            Clojure.var(NS, "shutdown-streaming-server").invoke(streamingServer);
            // After shutdown the servlet stays mounted, but it refuses new prompts with 503.
            assertEquals(503, WebServer.post(url, "assistant-user-token", "{\"prompt\": \"again\"}", HttpResponse.BodyHandlers.ofString()).statusCode());
            // Shutdown accepts nil and returns nil.
            assertNull(Clojure.var(NS, "shutdown-streaming-server").invoke(null));
        } finally {
            web.server.stop();
        }
    }

    @Test
    void namespaceLoadsAgain() {
        Var.pushThreadBindings(RT.mapUniqueKeys(RT.CURRENT_NS, RT.CURRENT_NS.deref()));
        try {
            // This reload needs the same *ns* thread binding as in ServletUtilsTest.
            streaming__init.load();
        } finally {
            Var.popThreadBindings();
        }
    }
}
