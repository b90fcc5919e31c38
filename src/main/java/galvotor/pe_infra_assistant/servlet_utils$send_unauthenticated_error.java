/*
 * Sends a 401 JSON error with :kind unauthenticated and a fixed message that asks for an
 * X-Authentication header. The body map is built once, when the class loads, and reused for every
 * response.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class servlet_utils$send_unauthenticated_error extends AFunction
{
public static final Var sendJsonErrorVar = RT.var("galvotor.pe-infra-assistant.servlet-utils", "send-json-error");
public static final AFn errorBody = (AFn) RT.map(RT.keyword(null, "kind"), "unauthenticated", RT.keyword(null, "msg"), "This route requires authentication: send a token in the X-Authentication header.");

public static Object invokeStatic(Object resp)
{
	return ((IFn) sendJsonErrorVar.getRawRoot()).invoke(resp, 401L, errorBody);
}

public Object invoke(Object resp)
{
	return invokeStatic(resp);
}
}
