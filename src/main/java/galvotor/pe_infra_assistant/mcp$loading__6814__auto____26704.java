/*
 * Loads what the mcp namespace depends on. It refers clojure.core into the current namespace, then
 * requires clojure.tools.logging and the servlet-utils namespace, whose authenticating wrapper the
 * registration function calls. While this runs, Compiler.LOADER is bound to this class's loader,
 * so the required namespaces resolve their classes through it.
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
public final class mcp$loading__6814__auto____26704 extends AFunction {
   public static final Var referVar = RT.var("clojure.core", "refer");
   public static final AFn clojureCoreSymbol = Symbol.intern(null, "clojure.core");
   public static final Var requireVar = RT.var("clojure.core", "require");
   public static final AFn loggingSymbol = Symbol.intern(null, "clojure.tools.logging");
   public static final AFn servletUtilsSymbol = Symbol.intern(null, "galvotor.pe-infra-assistant.servlet-utils");

   public static Object invokeStatic() {
      Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, mcp$loading__6814__auto____26704.class.getClassLoader()));

      try {
         ((IFn)referVar.getRawRoot()).invoke(clojureCoreSymbol);
         return ((IFn)requireVar.getRawRoot()).invoke(loggingSymbol, servletUtilsSymbol);
      } finally {
         // Popping the binding in finally keeps it from leaking into later code on this thread,
         // even when a require throws.
         Var.popThreadBindings();
      }
   }

   public Object invoke() {
      return invokeStatic();
   }
}
