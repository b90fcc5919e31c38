/*
 * Sends a 403 JSON error with :kind permission-denied through send-json-error. The one-argument
 * form supplies a fixed message and is the form the authenticating wrapper calls, while the
 * two-argument form lets a caller give its own message.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class servlet_utils$send_forbidden_error extends AFunction
{
public static final Var sendJsonErrorVar = RT.var("galvotor.pe-infra-assistant.servlet-utils", "send-json-error");
public static final Keyword kindKeyword = RT.keyword(null, "kind");
public static final Keyword msgKeyword = RT.keyword(null, "msg");

public static Object invokeStatic(Object resp)
{
	return invokeStatic(resp, "You do not have permission to use this route.");
}

public static Object invokeStatic(Object resp, Object message)
{
	// Example body: {"kind":"permission-denied","msg":"You do not have permission to use this
	// route."}.
	return ((IFn) sendJsonErrorVar.getRawRoot()).invoke(resp, 403L, RT.mapUniqueKeys(kindKeyword, "permission-denied", msgKeyword, message));
}

public Object invoke(Object resp)
{
	return invokeStatic(resp);
}

public Object invoke(Object resp, Object message)
{
	return invokeStatic(resp, message);
}
}
