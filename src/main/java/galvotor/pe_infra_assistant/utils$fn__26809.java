/*
 * Puts the utils namespace's symbol into the *loaded-libs* ref so that requiring it again does not
 * reload it. commute throws outside a transaction.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * Run in a transaction at load: adds the namespace to clojure.core/*loaded-libs*.
 */
public final class utils$fn__26809 extends AFunction {
    public static final Var commuteVar = RT.var("clojure.core", "commute");
    public static final Var derefVar = RT.var("clojure.core", "deref");
    public static final Var loadedLibsVar = RT.var("clojure.core", "*loaded-libs*");
    public static final Var conjVar = RT.var("clojure.core", "conj");
    public static final AFn nsSymbol = Symbol.intern(null, "galvotor.pe-infra-assistant.utils");

    public static Object invokeStatic() {
        // Dereferencing the var yields the ref that commute updates, and not the set it holds.
        return ((IFn) commuteVar.getRawRoot()).invoke(((IFn) derefVar.getRawRoot()).invoke(loadedLibsVar), conjVar.getRawRoot(), nsSymbol);
    }

    public Object invoke() {
        return invokeStatic();
    }
}
