package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentVector;
import clojure.lang.Keyword;
import clojure.lang.Namespace;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class utils$safe_parse_input_stream extends AFunction {
    public static final Var const__0 = (Var) RT.var("clojure.core", "keyword");
    public static final Var const__1 = (Var) RT.var("clojure.core", "constantly");
    public static final Var const__2 = (Var) RT.var("clojure.data.json", "read");
    public static final Keyword const__3 = RT.keyword(null, "key-fn");
    public static final Keyword const__4 = RT.keyword(null, "value-fn");
    public static final Var const__5 = (Var) RT.var("clojure.core", "into");
    public static final Var const__6 = (Var) RT.var("clojure.tools.logging", "log*");
    public static final Var const__7 = (Var) RT.var("clojure.tools.logging.impl", "get-logger");
    public static final Var const__8 = (Var) RT.var("clojure.tools.logging", "*logger-factory*");
    public static final Object const__9 = Namespace.findOrCreate(Symbol.intern(null, "galvotor.pe-infra-assistant.utils"));
    public static final Keyword const__10 = RT.keyword(null, "warn");

    public static Object invokeStatic(Object body) {
        return invokeStatic(body, const__0.getRawRoot(), ((IFn) const__1.getRawRoot()).invoke(PersistentVector.EMPTY));
    }

    public static Object invokeStatic(Object body, Object key_fn, Object array_coerce_fn) {
        // data.json hands value-fn each property's name as key-fn made it; an array value goes into
        // the collection that array-coerce-fn gives for that name.
        IFn value_fn = new AFunction() {
            public Object invoke(Object name, Object value) {
                return value instanceof IPersistentVector ? ((IFn) const__5.getRawRoot()).invoke(((IFn) array_coerce_fn).invoke(name), value) : value;
            }
        };
        try {
            return ((IFn) const__2.getRawRoot()).invoke(new InputStreamReader((InputStream) body, StandardCharsets.UTF_8), const__3, key_fn, const__4, value_fn);
        } catch (Exception e) {
            ((IFn) const__6.getRawRoot()).invoke(((IFn) const__7.getRawRoot()).invoke(const__8.get(), const__9), const__10, e, "Could not parse the body as JSON");
            return null;
        }
    }

    public Object invoke(Object body) {
        return invokeStatic(body);
    }

    public Object invoke(Object body, Object key_fn, Object array_coerce_fn) {
        return invokeStatic(body, key_fn, array_coerce_fn);
    }
}
