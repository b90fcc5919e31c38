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
   public static final Var const__0 = (Var)RT.var("clojure.core", "commute");
   public static final Var const__1 = (Var)RT.var("clojure.core", "deref");
   public static final Var const__2 = (Var)RT.var("clojure.core", "*loaded-libs*");
   public static final Var const__3 = (Var)RT.var("clojure.core", "conj");
   public static final AFn const__4 = (AFn)Symbol.intern((String)null, "galvotor.pe-infra-assistant.mcp");

   public static Object invokeStatic() {
      return ((IFn)const__0.getRawRoot()).invoke(((IFn)const__1.getRawRoot()).invoke(const__2), const__3.getRawRoot(), const__4);
   }

   public Object invoke() {
      return invokeStatic();
   }
}
