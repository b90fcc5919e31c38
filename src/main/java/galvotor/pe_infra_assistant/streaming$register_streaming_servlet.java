/*
 * Mounts the StreamingServer's servlet behind the same token and permission checks as the MCP
 * route, with the permission infrastructure_assistant:use:* and "Streaming" as the name in refusal
 * logs. The wrapper and its path go to the caller's addServletHandlerFn.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class streaming$register_streaming_servlet extends AFunction
{
public static final Var createAuthenticatingWrapperVar = RT.var("galvotor.pe-infra-assistant.servlet-utils", "create-authenticating-wrapper");
public static final Var strVar = RT.var("clojure.core", "str");
public static final Keyword serverIdKeyword = RT.keyword(null, "server-id");

public static Object invokeStatic(Object streamingServer, Object baseRoute, Object serverId, Object validTokenToSubjectFn, Object isPermittedFn, Object addServletHandlerFn)
{
	Object servlet = ((IFn) createAuthenticatingWrapperVar.getRawRoot()).invoke(((StreamingServer) streamingServer).getServlet(), validTokenToSubjectFn, isPermittedFn, "infrastructure_assistant:use:*", "Streaming");
	// Example: base route "/api" gives "/api/v2".
	Object path = ((IFn) strVar.getRawRoot()).invoke(baseRoute, "/v2");
	// With a nil serverId the handler function gets two arguments, and otherwise it also gets a
	// map holding :server-id.
	if(serverId == null)
		return ((IFn) addServletHandlerFn).invoke(servlet, path);
	return ((IFn) addServletHandlerFn).invoke(servlet, path, RT.mapUniqueKeys(serverIdKeyword, serverId));
}

public Object invoke(Object streamingServer, Object baseRoute, Object serverId, Object validTokenToSubjectFn, Object isPermittedFn, Object addServletHandlerFn)
{
	return invokeStatic(streamingServer, baseRoute, serverId, validTokenToSubjectFn, isPermittedFn, addServletHandlerFn);
}
}
