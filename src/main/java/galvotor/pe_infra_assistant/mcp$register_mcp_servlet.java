package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class mcp$register_mcp_servlet extends AFunction {
   public static final Var const__0 = (Var)RT.var("galvotor.pe-infra-assistant.servlet-utils", "create-authenticating-wrapper");
   public static final Keyword const__1 = RT.keyword((String)null, "servlet");
   public static final Var const__2 = (Var)RT.var("clojure.core", "str");
   public static final Keyword const__3 = RT.keyword((String)null, "server-id");

   public static Object invokeStatic(Object mcp_server, Object base_route, Object server_id, Object valid_token__GT_subject_fn, Object is_permitted_fn, Object add_servlet_handler_fn) {
      Object servlet = ((IFn)const__0.getRawRoot()).invoke(RT.get(mcp_server, const__1), valid_token__GT_subject_fn, is_permitted_fn, "infrastructure_assistant:use:*", "MCP");
      Object path = ((IFn)const__2.getRawRoot()).invoke(base_route, "/mcp");
      return server_id == null
         ? ((IFn)add_servlet_handler_fn).invoke(servlet, path)
         : ((IFn)add_servlet_handler_fn).invoke(servlet, path, RT.mapUniqueKeys(const__3, server_id));
   }

   public Object invoke(Object mcp_server, Object base_route, Object server_id, Object valid_token__GT_subject_fn, Object is_permitted_fn, Object add_servlet_handler_fn) {
      return invokeStatic(mcp_server, base_route, server_id, valid_token__GT_subject_fn, is_permitted_fn, add_servlet_handler_fn);
   }
}
