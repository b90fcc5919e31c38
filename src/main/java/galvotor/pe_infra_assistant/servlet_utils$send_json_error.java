/*
 * Writes an error response: it sets the status and a UTF-8 JSON content type, then serializes
 * errorBody straight to the response writer.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

public final class servlet_utils$send_json_error extends AFunction
{
public static final Var writeVar = RT.var("clojure.data.json", "write");

public static Object invokeStatic(Object resp, Object status, Object errorBody)
{
	HttpServletResponse response = (HttpServletResponse) resp;
	// These are all set before getWriter is called, because a character encoding set after the
	// writer is obtained has no effect on it.
	response.setStatus(RT.intCast(status));
	response.setContentType("application/json");
	response.setCharacterEncoding("UTF-8");
	try
		{
		return ((IFn) writeVar.getRawRoot()).invoke(errorBody, response.getWriter());
		}
	catch(IOException thrown)
		{
		// The IOException is rethrown unchecked, so callers need not declare it.
		throw Util.sneakyThrow(thrown);
		}
}

public Object invoke(Object resp, Object status, Object errorBody)
{
	return invokeStatic(resp, status, errorBody);
}
}
