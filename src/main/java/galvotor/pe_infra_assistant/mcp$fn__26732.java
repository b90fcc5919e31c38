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
public final class mcp$fn__26732 extends AFunction {
   public static final Var commuteVar = (Var)RT.var("clojure.core", "commute");
   public static final Var derefVar = (Var)RT.var("clojure.core", "deref");
   public static final Var loadedLibsVar = (Var)RT.var("clojure.core", "*loaded-libs*");
   public static final Var conjVar = (Var)RT.var("clojure.core", "conj");
   public static final AFn nsSymbol = (AFn)Symbol.intern((String)null, "galvotor.pe-infra-assistant.mcp");

   public static Object invokeStatic() {
      return ((IFn)commuteVar.getRawRoot()).invoke(((IFn)derefVar.getRawRoot()).invoke(loadedLibsVar), conjVar.getRawRoot(), nsSymbol);
   }

   public Object invoke() {
      return invokeStatic();
   }
}
