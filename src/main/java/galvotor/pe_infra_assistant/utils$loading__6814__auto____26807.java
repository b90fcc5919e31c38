/*
 * Loads the utils namespace's dependencies. It refers clojure.core, then requires
 * clojure.tools.logging, clojure.data.json and a time namespace from a separate library, all in
 * one require call. Compiler.LOADER is bound to this class's loader while they load, so their
 * classes resolve through it.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The body of the ns form, run with the namespace's class loader bound as Compiler.LOADER.
 */
public final class utils$loading__6814__auto____26807 extends AFunction {
    public static final Var referVar = RT.var("clojure.core", "refer");
    public static final AFn clojureCoreSymbol = Symbol.intern(null, "clojure.core");
    public static final Var requireVar = RT.var("clojure.core", "require");
    public static final AFn loggingSymbol = Symbol.intern(null, "clojure.tools.logging");
    public static final AFn jsonSymbol = Symbol.intern(null, "clojure.data.json");
    public static final AFn kitchensinkTimeSymbol = Symbol.intern(null, "galvotor.kitchensink.time");

    public static Object invokeStatic() {
        Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, utils$loading__6814__auto____26807.class.getClassLoader()));
        try {
            ((IFn) referVar.getRawRoot()).invoke(clojureCoreSymbol);
            // The three namespaces load left to right, so a failure in an earlier one stops the
            // later ones from loading.
            return ((IFn) requireVar.getRawRoot()).invoke(loggingSymbol, jsonSymbol, kitchensinkTimeSymbol);
        } finally {
            // In finally, so the previous LOADER binding comes back even when the require throws.
            Var.popThreadBindings();
        }
    }

    public Object invoke() {
        return invokeStatic();
    }
}
