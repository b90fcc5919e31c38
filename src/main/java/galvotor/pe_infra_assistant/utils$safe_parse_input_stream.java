/*
 * Parses a JSON body from an input stream into Clojure data with clojure.data.json. On any failure
 * it logs a warning and returns null. The one-argument form turns keys into keywords and leaves
 * every array as a vector. The three-argument form takes the key function, plus a function that
 * maps a property name to the empty collection that property's array is poured into, for example a
 * set for one chosen name.
 */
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
    public static final Var keywordVar = RT.var("clojure.core", "keyword");
    public static final Var constantlyVar = RT.var("clojure.core", "constantly");
    public static final Var readVar = RT.var("clojure.data.json", "read");
    public static final Keyword keyFnKeyword = RT.keyword(null, "key-fn");
    public static final Keyword valueFnKeyword = RT.keyword(null, "value-fn");
    public static final Var intoVar = RT.var("clojure.core", "into");
    public static final Var logVar = RT.var("clojure.tools.logging", "log*");
    public static final Var getLoggerVar = RT.var("clojure.tools.logging.impl", "get-logger");
    public static final Var loggerFactoryVar = RT.var("clojure.tools.logging", "*logger-factory*");
    public static final Object ns = Namespace.findOrCreate(Symbol.intern(null, "galvotor.pe-infra-assistant.utils"));
    public static final Keyword warnKeyword = RT.keyword(null, "warn");

    public static Object invokeStatic(Object body) {
        // keyword turns "a" into :a, and constantly [] gives an empty vector for every name. So
        // {"a": {"b": [1, 2]}} becomes {:a {:b [1 2]}}.
        return invokeStatic(body, keywordVar.getRawRoot(), ((IFn) constantlyVar.getRawRoot()).invoke(PersistentVector.EMPTY));
    }

    public static Object invokeStatic(Object body, Object keyFn, Object arrayCoerceFn) {
        // data.json hands value-fn each property's name as key-fn made it; an array value goes into
        // the collection that array-coerce-fn gives for that name.
        IFn valueFn = new AFunction() {
            public Object invoke(Object name, Object value) {
                // into adds the array's elements in order to the chosen collection. With #{} as
                // the target, ["x","y","x"] becomes #{"x" "y"}, because set semantics drop the
                // duplicate. Any value that is not a vector passes through unchanged.
                return value instanceof IPersistentVector ? ((IFn) intoVar.getRawRoot()).invoke(((IFn) arrayCoerceFn).invoke(name), value) : value;
            }
        };
        try {
            // The stream is always decoded as UTF-8, and the reader made here is not closed by
            // this method.
            return ((IFn) readVar.getRawRoot()).invoke(new InputStreamReader((InputStream) body, StandardCharsets.UTF_8), keyFnKeyword, keyFn, valueFnKeyword, valueFn);
        } catch (Exception e) {
            ((IFn) logVar.getRawRoot()).invoke(((IFn) getLoggerVar.getRawRoot()).invoke(loggerFactoryVar.get(), ns), warnKeyword, e, "Could not parse the body as JSON");
            // Malformed JSON such as "{not json" ends here, and so does an exception thrown by
            // keyFn or arrayCoerceFn. Callers therefore have to treat null as an unreadable body.
            return null;
        }
    }

    public Object invoke(Object body) {
        return invokeStatic(body);
    }

    public Object invoke(Object body, Object keyFn, Object arrayCoerceFn) {
        return invokeStatic(body, keyFn, arrayCoerceFn);
    }
}
