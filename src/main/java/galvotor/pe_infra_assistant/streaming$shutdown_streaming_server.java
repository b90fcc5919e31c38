/*
 * Stops the StreamingServer from accepting new streams, and passing nil does nothing. Any
 * Exception raised is logged at warn instead of thrown, so the caller's own shutdown continues.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.Namespace;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

public final class streaming$shutdown_streaming_server extends AFunction
{
public static final Var logVar = RT.var("clojure.tools.logging", "log*");
public static final Var getLoggerVar = RT.var("clojure.tools.logging.impl", "get-logger");
public static final Var loggerFactoryVar = RT.var("clojure.tools.logging", "*logger-factory*");
public static final Object ns = Namespace.findOrCreate(Symbol.intern(null, "galvotor.pe-infra-assistant.streaming"));
public static final Keyword warnKeyword = RT.keyword(null, "warn");

public static Object invokeStatic(Object streamingServer)
{
	// A nil here skips shutdown entirely, so the caller can pass whatever it stored, even if it
	// never created a server.
	if(streamingServer != null)
		{
		try
			{
			((StreamingServer) streamingServer).shutdown();
			}
		catch(Exception thrown)
			{
			((IFn) logVar.getRawRoot()).invoke(((IFn) getLoggerVar.getRawRoot()).invoke(loggerFactoryVar.get(), ns), warnKeyword, thrown, "Error shutting down the streaming server");
			}
		}
	return null;
}

public Object invoke(Object streamingServer)
{
	return invokeStatic(streamingServer);
}
}
