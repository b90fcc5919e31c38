/*
 * Closes the server found under :server in the map the initializer returns, using the SDK's
 * graceful close. Any Exception raised while closing is logged at warn with the exception attached
 * and is not rethrown, so a caller that shuts down several services carries on past this one.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.Namespace;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import io.modelcontextprotocol.server.McpSyncServer;

public final class mcp$shutdown_mcp_server extends AFunction {
   public static final Keyword serverKeyword = RT.keyword(null, "server");
   public static final Var logVar = RT.var("clojure.tools.logging", "log*");
   public static final Var getLoggerVar = RT.var("clojure.tools.logging.impl", "get-logger");
   public static final Var loggerFactoryVar = RT.var("clojure.tools.logging", "*logger-factory*");
   public static final Object ns = Namespace.findOrCreate(Symbol.intern(null, "galvotor.pe-infra-assistant.mcp"));
   public static final Keyword warnKeyword = RT.keyword(null, "warn");

   public static Object invokeStatic(Object mcpServer) {
      // The logger is looked up only on failure, so a clean close does no logging work.
      try {
         ((McpSyncServer)RT.get(mcpServer, serverKeyword)).closeGracefully();
      } catch (Exception e) {
         ((IFn)logVar.getRawRoot()).invoke(((IFn)getLoggerVar.getRawRoot()).invoke(loggerFactoryVar.get(), ns), warnKeyword, e, "Error shutting down the MCP server");
      }
      return null;
   }

   public Object invoke(Object mcpServer) {
      return invokeStatic(mcpServer);
   }
}
