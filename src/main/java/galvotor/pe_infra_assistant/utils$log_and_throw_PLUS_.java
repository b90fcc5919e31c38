package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.Namespace;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

public final class utils$log_and_throw_PLUS_ extends AFunction {
    public static final Keyword const__0 = RT.keyword(null, "msg");
    public static final Var const__1 = (Var) RT.var("clojure.tools.logging", "log*");
    public static final Var const__2 = (Var) RT.var("clojure.tools.logging.impl", "get-logger");
    public static final Var const__3 = (Var) RT.var("clojure.tools.logging", "*logger-factory*");
    public static final Object const__4 = Namespace.findOrCreate(Symbol.intern(null, "galvotor.pe-infra-assistant.utils"));
    public static final Keyword const__5 = RT.keyword(null, "error");
    public static final Var const__6 = (Var) RT.var("clojure.core", "ex-info");

    public static Object invokeStatic(Object error_map) {
        Object msg = RT.get(error_map, const__0);
        ((IFn) const__1.getRawRoot()).invoke(((IFn) const__2.getRawRoot()).invoke(const__3.get(), const__4), const__5, null, msg);
        // What slingshot's throw+ throws for a map.
        throw (RuntimeException) ((IFn) const__6.getRawRoot()).invoke(msg, error_map);
    }

    public Object invoke(Object error_map) {
        return invokeStatic(error_map);
    }
}
