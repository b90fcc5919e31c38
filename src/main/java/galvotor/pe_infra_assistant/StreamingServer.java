/*
 * Serves an AiService answer over HTTP as server-sent events. The static block requires the
 * Clojure utils namespace once per class load and resolves its input-stream JSON reader and
 * clojure.data.json's write-str, which every request then shares. A POST goes through doPost,
 * which parses the body, checks the prompt, then writes and flushes each chunk the AiService
 * passes back as its own event before the closing done event. The shutDown flag is the only state
 * shared between the owner and the request threads.
 */
package galvotor.pe_infra_assistant;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;

import jakarta.servlet.Servlet;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Streams the AI service's answer to a POSTed {"prompt": "..."} as server-sent events: one data
 * event per chunk, each a JSON string, sent as it comes, then a done event.
 */
public class StreamingServer {
    private static final IFn PARSE_JSON;
    private static final IFn WRITE_JSON;
    private static final Keyword PROMPT = Keyword.intern("prompt");

    static {
        // The require runs before the var lookups so that the utils var is bound when doPost first
        // invokes it.
        Clojure.var("clojure.core", "require").invoke(Clojure.read("galvotor.pe-infra-assistant.utils"));
        PARSE_JSON = Clojure.var("galvotor.pe-infra-assistant.utils", "safe-parse-input-stream");
        WRITE_JSON = Clojure.var("clojure.data.json", "write-str");
    }

    private final AiService aiService;
    /**
     * Volatile, so request threads see the flag that shutdown sets without any locking.
     */
    private volatile boolean shutDown;

    private final HttpServlet servlet = new HttpServlet() {
        @Override
        protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
            if (shutDown) {
                response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE, "The streaming server is shut down");
                return;
            }
            // RT.get gives null for a nil parse result, and it keys on the keyword :prompt, so a
            // map with a string key "prompt" also reads as missing and gets the 400 below.
            Object prompt = RT.get(PARSE_JSON.invoke(request.getInputStream()), PROMPT);
            if (!(prompt instanceof String)) {
                response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Expected a JSON body {\"prompt\": \"...\"}");
                return;
            }
            response.setContentType("text/event-stream");
            response.setCharacterEncoding("UTF-8");
            PrintWriter out = response.getWriter();
            aiService.chat((String) prompt, chunk -> {
                // JSON-encoding keeps a chunk that contains newlines on one data line, and the
                // blank line ends the event. The flush sends each event at once instead of when
                // the buffer fills.
                out.write("data: " + WRITE_JSON.invoke(chunk) + "\n\n");
                out.flush();
            });
            out.write("event: done\ndata: {}\n\n");
        }
    };

    /** baseRoute is where the caller mounts the servlet; the servlet answers whatever path it is given. */
    public StreamingServer(AiService aiService, String baseRoute) {
        this.aiService = aiService;
    }

    public Servlet getServlet() {
        return servlet;
    }

    /** Streams already running finish; no new one starts. */
    public void shutdown() {
        shutDown = true;
    }
}
