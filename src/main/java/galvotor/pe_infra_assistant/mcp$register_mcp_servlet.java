/*
 * Mounts the MCP transport servlet behind token authentication. It takes :servlet from the map the
 * initializer returns and wraps it so that each request needs a token whose subject holds
 * infrastructure_assistant:use:*. It then hands the wrapper and its path to the caller's
 * addServletHandlerFn.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class mcp$register_mcp_servlet extends AFunction {
   public static final Var createAuthenticatingWrapperVar = RT.var("galvotor.pe-infra-assistant.servlet-utils", "create-authenticating-wrapper");
   public static final Keyword servletKeyword = RT.keyword(null, "servlet");
   public static final Var strVar = RT.var("clojure.core", "str");
   public static final Keyword serverIdKeyword = RT.keyword(null, "server-id");

   public static Object invokeStatic(Object mcpServer, Object baseRoute, Object serverId, Object validTokenToSubjectFn, Object isPermittedFn, Object addServletHandlerFn) {
      Object servlet = ((IFn)createAuthenticatingWrapperVar.getRawRoot()).invoke(RT.get(mcpServer, servletKeyword), validTokenToSubjectFn, isPermittedFn, "infrastructure_assistant:use:*", "MCP");
      // Example: base route "/api" gives "/api/mcp".
      Object path = ((IFn)strVar.getRawRoot()).invoke(baseRoute, "/mcp");
      // A nil serverId calls the handler function with two arguments, and any other value adds a
      // third, a map holding :server-id, so addServletHandlerFn must accept both arities.
      return serverId == null
         ? ((IFn)addServletHandlerFn).invoke(servlet, path)
         : ((IFn)addServletHandlerFn).invoke(servlet, path, RT.mapUniqueKeys(serverIdKeyword, serverId));
   }

   public Object invoke(Object mcpServer, Object baseRoute, Object serverId, Object validTokenToSubjectFn, Object isPermittedFn, Object addServletHandlerFn) {
      return invokeStatic(mcpServer, baseRoute, serverId, validTokenToSubjectFn, isPermittedFn, addServletHandlerFn);
   }
}
