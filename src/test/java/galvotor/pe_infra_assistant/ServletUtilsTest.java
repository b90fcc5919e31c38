/*
 * Tests the authenticating servlet wrapper and the JSON error helpers on a live Jetty server. An
 * inner servlet is wrapped with the stub token checks and a permission pattern. POSTs are then
 * sent with no token, an unknown token, a token with no subject, a token without the permission
 * and a permitted token, and each must get its exact status and JSON body. An unwrapped servlet
 * checks the body that send-forbidden-error writes. The second test reloads the namespace.
 */
package galvotor.pe_infra_assistant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

class ServletUtilsTest {
    static final String NS = "galvotor.pe-infra-assistant.servlet-utils";

    static {
        Clojure.var("clojure.core", "require").invoke(Clojure.read(NS), Clojure.read("stub.token-service"));
    }

    /**
     * Status and exact body text are both compared, so the key order and spacing of the JSON
     * errors are part of what is checked.
     */
    static void assertAnswer(int status, String body, HttpResponse<String> response) {
        assertEquals(status, response.statusCode());
        assertEquals(body, response.body());
    }

    @Test
    void wrapperRefusesWithJsonErrorsOrServes() throws Exception {
        HttpServlet inner = new HttpServlet() {
            protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
                response.getWriter().write("served");
            }
        };
        // This wraps the stub so that the one extra token "no-subject-token" yields nil and
        // reaches the no-subject branch. Every other token goes to the stub unchanged.
        IFn validTokenToSubject = (IFn) Clojure.var("clojure.core", "eval").invoke(Clojure.read(
                "(fn [token] (when (not= token \"no-subject-token\") (stub.token-service/valid-token->subject token)))"));
        // With this permission pattern, console-viewer-token is expected to be refused and
        // assistant-user-token to pass.
        Object wrapper = Clojure.var(NS, "create-authenticating-wrapper").invoke(inner, validTokenToSubject,
                Clojure.var("stub.token-service", "is-permitted?"), "infrastructure_assistant:use:*", "Test");
        HttpServlet customRefusal = new HttpServlet() {
            protected void doPost(HttpServletRequest request, HttpServletResponse response) {
                Clojure.var(NS, "send-forbidden-error").invoke(response, "Not on Sundays.");
            }
        };
        WebServer web = new WebServer(0);
        // Both servlets are mounted before start, each under its own context path.
        web.addServletHandler.invoke(wrapper, "/guarded");
        web.addServletHandler.invoke(customRefusal, "/refusing");
        String url = "http://127.0.0.1:" + web.start();
        try {
            // getServletConfig returns non-null only after init has run on the inner servlet, so
            // this shows that the wrapper's init passes the config on.
            assertNotNull(inner.getServletConfig(), "init passes to the wrapped servlet");
            // A null token sends no X-Authentication header at all.
            HttpResponse<String> none = WebServer.post(url + "/guarded", null, "", HttpResponse.BodyHandlers.ofString());
            assertAnswer(401, "{\"kind\":\"unauthenticated\",\"msg\":\"This route requires authentication: send a token in the X-Authentication header.\"}", none);
            // Error bodies are labeled as JSON in UTF-8.
            assertEquals("application/json;charset=utf-8", none.headers().firstValue("Content-Type").orElse(null));
            assertAnswer(401, "{\"kind\":\"invalid-token\",\"msg\":\"The token is unknown or has expired.\"}",
                    WebServer.post(url + "/guarded", "made-up-token", "", HttpResponse.BodyHandlers.ofString()));
            assertAnswer(401, "{\"kind\":\"invalid-token\",\"msg\":\"The token names no subject.\"}",
                    WebServer.post(url + "/guarded", "no-subject-token", "", HttpResponse.BodyHandlers.ofString()));
            assertAnswer(403, "{\"kind\":\"permission-denied\",\"msg\":\"You do not have permission to use this route.\"}",
                    WebServer.post(url + "/guarded", "console-viewer-token", "", HttpResponse.BodyHandlers.ofString()));
            // Only the permitted token reaches the inner servlet, and its body comes back
            // unchanged.
            assertAnswer(200, "served", WebServer.post(url + "/guarded", "assistant-user-token", "", HttpResponse.BodyHandlers.ofString()));
            // /refusing has no wrapper, so no token is needed. The body shows send-forbidden-error
            // putting the given message into the permission-denied shape.
            assertAnswer(403, "{\"kind\":\"permission-denied\",\"msg\":\"Not on Sundays.\"}",
                    WebServer.post(url + "/refusing", null, "", HttpResponse.BodyHandlers.ofString()));
        } finally {
            // This frees the port even when an assertion fails.
            web.server.stop();
        }
    }

    @Test
    void namespaceLoadsAgain() {
        // Loading runs the namespace's ns form, which sets *ns* and so needs a thread binding of
        // it. Pushing the current value provides one, and popThreadBindings restores it even if
        // load throws.
        Var.pushThreadBindings(RT.mapUniqueKeys(RT.CURRENT_NS, RT.CURRENT_NS.deref()));
        try {
            servlet_utils__init.load();
        } finally {
            Var.popThreadBindings();
        }
    }
}
