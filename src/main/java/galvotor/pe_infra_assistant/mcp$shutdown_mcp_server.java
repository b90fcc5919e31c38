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
   public static final Keyword const__0 = RT.keyword((String)null, "server");
   public static final Var const__1 = (Var)RT.var("clojure.tools.logging", "log*");
   public static final Var const__2 = (Var)RT.var("clojure.tools.logging.impl", "get-logger");
   public static final Var const__3 = (Var)RT.var("clojure.tools.logging", "*logger-factory*");
   public static final Object const__4 = Namespace.findOrCreate(Symbol.intern((String)null, "galvotor.pe-infra-assistant.mcp"));
   public static final Keyword const__5 = RT.keyword((String)null, "warn");

   public static Object invokeStatic(Object mcp_server) {
      try {
         ((McpSyncServer)RT.get(mcp_server, const__0)).closeGracefully();
      } catch (Exception e) {
         ((IFn)const__1.getRawRoot()).invoke(((IFn)const__2.getRawRoot()).invoke(const__3.get(), const__4), const__5, e, "Error shutting down the MCP server");
      }
      return null;
   }

   public Object invoke(Object mcp_server) {
      return invokeStatic(mcp_server);
   }
}
