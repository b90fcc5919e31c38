/*
 * Sets up a Clojure namespace and its three functions when this class is initialized. The first
 * static block fills the static fields with vars, symbols and metadata maps. The second block then
 * runs load() inside pushed thread bindings. load() uses those fields to switch into the
 * namespace, set its metadata, run the namespace's loading steps, and bind each var's metadata and
 * function root.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFn;
import clojure.lang.AReference;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.Namespace;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Loads the namespace galvotor.pe-infra-assistant.mcp and binds its three public vars. All state
 * lives in static fields set once during class initialization.
 */
public class mcp__init {
   public static Var inNsVar;
   public static AFn nsSymbol;
   public static AFn nsMeta;
   public static AFn clojureCoreSymbol;
   public static Var initializeMcpServerVar;
   public static AFn initializeMcpServerMeta;
   public static Var registerMcpServletVar;
   public static AFn registerMcpServletMeta;
   public static Var shutdownMcpServerVar;
   public static AFn shutdownMcpServerMeta;

   static {
      // This block comes before the one that calls load(), so every field load() reads is already
      // set.
      __init0();
   }

   static {
      // Pushes thread bindings for the current namespace and this class's loader, so code loaded
      // afterwards resolves classes through it.
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.pe_infra_assistant.mcp__init").getClassLoader());

      // The finally block pops those bindings even when load() throws, so the thread's binding
      // stack stays balanced.
      try {
         load();
      } finally {
         Var.popThreadBindings();
      }

   }

   /**
    * Any failure is rethrown unchanged. Because load() runs from a static initializer, such a
    * failure aborts class initialization.
    */
   public static void load() {
      try {
         ((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
         ((AReference)Namespace.find((Symbol)nsSymbol)).resetMeta((IPersistentMap)nsMeta);
         ((IFn)(new mcp$loading__6814__auto____26704())).invoke();
         // Symbol equality compares namespace and name, not metadata. nsSymbol names a namespace
         // other than clojure.core, so the transaction always runs here.
         if (!((Symbol)nsSymbol).equals(clojureCoreSymbol)) {
            LockingTransaction.runInTransaction((Callable)new mcp$fn__26732());
         }

         // One local is reused for all three vars. Each gets its metadata first and then a new
         // function object as its root, replacing any previous root.
         Var definition = initializeMcpServerVar;
         definition.setMeta((IPersistentMap)initializeMcpServerMeta);
         definition.bindRoot(new mcp$initialize_mcp_server());
         definition = registerMcpServletVar;
         definition.setMeta((IPersistentMap)registerMcpServletMeta);
         definition.bindRoot(new mcp$register_mcp_servlet());
         definition = shutdownMcpServerVar;
         definition.setMeta((IPersistentMap)shutdownMcpServerMeta);
         definition.bindRoot(new mcp$shutdown_mcp_server());
      } catch (Throwable thrown) {
         // rethrow only throws. Its return type lets this line use throw, which shows that load()
         // ends here.
         throw rethrow(thrown);
      }
   }

   public static void __init0() {
      // RT.var looks up the var by namespace and name, interning it if it does not exist yet.
      inNsVar = (Var)RT.var("clojure.core", "in-ns");
      // The doc metadata here is the same text as nsMeta. Symbol equality ignores this metadata,
      // so the check in load() is unaffected.
      nsSymbol = (AFn)((IObj)Symbol.intern((String)null, "galvotor.pe-infra-assistant.mcp")).withMeta((IPersistentMap)RT.map(RT.keyword((String)null, "doc"), "MCP (Model Context Protocol) server integration for PE Infrastructure Assistant.\n  Handles MCP server initialization, authentication, and servlet registration."));
      nsMeta = (AFn)RT.map(RT.keyword((String)null, "doc"), "MCP (Model Context Protocol) server integration for PE Infrastructure Assistant.\n  Handles MCP server initialization, authentication, and servlet registration.");
      clojureCoreSymbol = (AFn)Symbol.intern((String)null, "clojure.core");
      initializeMcpServerVar = (Var)RT.var("galvotor.pe-infra-assistant.mcp", "initialize-mcp-server");
      // The arglists entry lists one arity taking ai-service, mcp-config and base-route. The
      // remaining keys record the doc text and the source position in mcp.clj.
      initializeMcpServerMeta = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String)null, "ai-service"), Symbol.intern((String)null, "mcp-config"), Symbol.intern((String)null, "base-route"))})), RT.keyword((String)null, "doc"), "Initializes the MCP server if configured.\n\n  Parameters:\n  - ai-service: The AI service instance\n  - mcp-config: MCP configuration map with :enabled and optional :path\n  - base-route: The base route for the service (e.g., empty string for root)\n\n  Returns the initialized MCP server or nil if not enabled.", RT.keyword((String)null, "line"), 9, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/pe_infra_assistant/mcp.clj");
      registerMcpServletVar = (Var)RT.var("galvotor.pe-infra-assistant.mcp", "register-mcp-servlet");
      // This var's single arity takes six parameters: the server, the route, an id and three
      // callback functions.
      registerMcpServletMeta = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String)null, "mcp-server"), Symbol.intern((String)null, "base-route"), Symbol.intern((String)null, "server-id"), Symbol.intern((String)null, "valid-token->subject-fn"), Symbol.intern((String)null, "is-permitted-fn"), Symbol.intern((String)null, "add-servlet-handler-fn"))})), RT.keyword((String)null, "doc"), "Registers the MCP servlet with authentication.\n\n  Parameters:\n  - mcp-server: The initialized MCP server\n  - base-route: The base route for the service\n  - server-id: The server ID to register with (or nil for default)\n  - valid-token->subject-fn: Function to validate token and get subject\n  - is-permitted-fn: Function to check if subject has permission\n  - add-servlet-handler-fn: Function to register servlet with webserver\n\n  The servlet is registered at {base-route}/mcp with authentication wrapper.", RT.keyword((String)null, "line"), 29, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/pe_infra_assistant/mcp.clj");
      shutdownMcpServerVar = (Var)RT.var("galvotor.pe-infra-assistant.mcp", "shutdown-mcp-server");
      // shutdown-mcp-server takes only the server instance.
      shutdownMcpServerMeta = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String)null, "mcp-server"))})), RT.keyword((String)null, "doc"), "Safely shuts down the MCP server.\n\n  Parameters:\n  - mcp-server: The MCP server instance to shut down\n\n  Logs any errors that occur during shutdown but doesn't throw.", RT.keyword((String)null, "line"), 58, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/pe_infra_assistant/mcp.clj");
   }

   // Rethrows any throwable unchecked, without wrapping it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so it cannot fail. The original throwable propagates
      // as is, checked or not.
      throw (T)thrown;
   }
}
