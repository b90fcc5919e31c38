/*
 * Logs the :msg of an error map at error level, then throws an ex-info that carries that message,
 * with the whole map as its data, so a catcher can read every key back with ex-data. It never
 * returns normally, and the Object return type exists only to fit the function interface.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.Namespace;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

public final class utils$log_and_throw_PLUS_ extends AFunction {
    public static final Keyword msgKeyword = RT.keyword(null, "msg");
    public static final Var logVar = RT.var("clojure.tools.logging", "log*");
    public static final Var getLoggerVar = RT.var("clojure.tools.logging.impl", "get-logger");
    public static final Var loggerFactoryVar = RT.var("clojure.tools.logging", "*logger-factory*");
    public static final Object ns = Namespace.findOrCreate(Symbol.intern(null, "galvotor.pe-infra-assistant.utils"));
    public static final Keyword errorKeyword = RT.keyword(null, "error");
    public static final Var exInfoVar = RT.var("clojure.core", "ex-info");

    public static Object invokeStatic(Object errorMap) {
        // A map without :msg logs nil and builds the ex-info with a nil message. The log entry is
        // written before the throw, so it exists even if a catcher swallows the exception.
        Object msg = RT.get(errorMap, msgKeyword);
        ((IFn) logVar.getRawRoot()).invoke(((IFn) getLoggerVar.getRawRoot()).invoke(loggerFactoryVar.get(), ns), errorKeyword, null, msg);
        // What slingshot's throw+ throws for a map.
        throw (RuntimeException) ((IFn) exInfoVar.getRawRoot()).invoke(msg, errorMap);
    }

    public Object invoke(Object errorMap) {
        return invokeStatic(errorMap);
    }
}
