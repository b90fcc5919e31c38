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
public final class mcp$loading__6814__auto____26704 extends AFunction {
   public static final Var const__0 = (Var)RT.var("clojure.core", "refer");
   public static final AFn const__1 = (AFn)Symbol.intern((String)null, "clojure.core");
   public static final Var const__2 = (Var)RT.var("clojure.core", "require");
   public static final AFn const__3 = (AFn)Symbol.intern((String)null, "clojure.tools.logging");
   public static final AFn const__4 = (AFn)Symbol.intern((String)null, "galvotor.pe-infra-assistant.servlet-utils");

   public static Object invokeStatic() {
      Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, mcp$loading__6814__auto____26704.class.getClassLoader()));

      try {
         ((IFn)const__0.getRawRoot()).invoke(const__1);
         return ((IFn)const__2.getRawRoot()).invoke(const__3, const__4);
      } finally {
         Var.popThreadBindings();
      }
   }

   public Object invoke() {
      return invokeStatic();
   }
}
