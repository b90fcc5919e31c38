/*
 * Sends a 401 JSON error with :kind invalid-token and the caller's text under :msg. The
 * authenticating wrapper uses it both for a validator exception and for a token that names no
 * subject.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class servlet_utils$send_invalid_token_error extends AFunction
{
public static final Var sendJsonErrorVar = RT.var("galvotor.pe-infra-assistant.servlet-utils", "send-json-error");
public static final Keyword kindKeyword = RT.keyword(null, "kind");
public static final Keyword msgKeyword = RT.keyword(null, "msg");

public static Object invokeStatic(Object resp, Object errorMsg)
{
	// The status is passed as a long, and send-json-error narrows it with intCast.
	return ((IFn) sendJsonErrorVar.getRawRoot()).invoke(resp, 401L, RT.mapUniqueKeys(kindKeyword, "invalid-token", msgKeyword, errorMsg));
}

public Object invoke(Object resp, Object errorMsg)
{
	return invokeStatic(resp, errorMsg);
}
}
