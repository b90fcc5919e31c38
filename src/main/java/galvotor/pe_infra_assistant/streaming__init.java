/*
 * Loads the Clojure namespace galvotor.pe-infra-assistant.streaming at class initialization, using
 * the same steps as the servlet-utils loader. It switches into the namespace, sets its doc
 * metadata and runs its setup functions. It then binds three Vars (initialize-streaming-server,
 * register-streaming-servlet, shutdown-streaming-server) to function objects with arglists and doc
 * metadata. initConstants fills the static fields first, and load only reads them.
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

public class streaming__init
{


/**
 * The finally pops the bindings pushed by pushNSandLoader, keeping the thread's binding stack
 * balanced even if load throws.
 */
static
{
	initConstants();
	clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.pe_infra_assistant.streaming__init").getClassLoader());
	try
		{
		streaming__init.load();
		}
	finally
		{
		Var.popThreadBindings();
		}
}

/**
 * Builds the symbols and metadata maps and interns the three Vars by namespace and name. None of
 * the namespace's functions are called here.
 */
public static void initConstants()
{
	inNsVar = (Var) RT.var("clojure.core", "in-ns");
	nsSymbol = (AFn) ((IObj) Symbol.intern(null, "galvotor.pe-infra-assistant.streaming")).withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"), "Streaming server integration for PE Infrastructure Assistant.\n  Handles SSE-based streaming server initialization, authentication, and servlet registration."));
	nsMeta = (AFn) RT.map(RT.keyword(null, "doc"), "Streaming server integration for PE Infrastructure Assistant.\n  Handles SSE-based streaming server initialization, authentication, and servlet registration.");
	clojureCoreSymbol = (AFn) Symbol.intern(null, "clojure.core");
	initializeStreamingServerVar = (Var) RT.var("galvotor.pe-infra-assistant.streaming", "initialize-streaming-server");
	// One arglist, [ai-service base-route], with no type hints. The map also records the
	// definition's line, column and file in streaming.clj.
	initializeStreamingServerMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern(null, "ai-service"), Symbol.intern(null, "base-route"))})), RT.keyword(null, "doc"), "Initializes the streaming server.\n\n  Parameters:\n  - ai-service: The AI service instance\n  - base-route: The base route for the service (e.g., empty string for root)\n\n  Returns the initialized streaming server.", RT.keyword(null, "line"), 9, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/streaming.clj");
	registerStreamingServletVar = (Var) RT.var("galvotor.pe-infra-assistant.streaming", "register-streaming-servlet");
	// Six parameters in order: the server, the base route, the server id, the token and permission
	// functions, and the function that adds a servlet handler.
	registerStreamingServletMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern(null, "streaming-server"), Symbol.intern(null, "base-route"), Symbol.intern(null, "server-id"), Symbol.intern(null, "valid-token->subject-fn"), Symbol.intern(null, "is-permitted-fn"), Symbol.intern(null, "add-servlet-handler-fn"))})), RT.keyword(null, "doc"), "Registers the streaming servlet with authentication.\n\n  Parameters:\n  - streaming-server: The initialized streaming server\n  - base-route: The base route for the service\n  - server-id: The server ID to register with (or nil for default)\n  - valid-token->subject-fn: Function to validate token and get subject\n  - is-permitted-fn: Function to check if subject has permission\n  - add-servlet-handler-fn: Function to register servlet with webserver\n\n  The servlet is registered at {base-route}/v2 with authentication wrapper.", RT.keyword(null, "line"), 27, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/streaming.clj");
	shutdownStreamingServerVar = (Var) RT.var("galvotor.pe-infra-assistant.streaming", "shutdown-streaming-server");
	// Only shutdown-streaming-server tags its parameter, with StreamingServer as the type hint.
	shutdownStreamingServerMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(((IObj) Symbol.intern(null, "streaming-server")).withMeta((IPersistentMap) RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "StreamingServer"))))})), RT.keyword(null, "doc"), "Safely shuts down the streaming server.\n\n  Parameters:\n  - streaming-server: The streaming server instance to shut down\n\n  Logs any errors that occur during shutdown but doesn't throw.\n  Safe to call with nil (no-op).", RT.keyword(null, "line"), 55, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/streaming.clj");
}

/**
 * Namespace creation and metadata come before the setup call, and all Var bindings come last.
 * Until their bindRoot calls run, a deref of these Vars finds them unbound.
 */
public static void load()
{
	try
		{
		IFn inNs = (IFn) inNsVar.getRawRoot();
		// in-ns creates or switches to the namespace, so the Namespace.find that follows returns
		// it rather than null.
		inNs.invoke(nsSymbol);
		((AReference) Namespace.find((Symbol) nsSymbol)).resetMeta((IPersistentMap) nsMeta);
		IFn loading = (IFn) new streaming$loading__6814__auto____27181();
		loading.invoke();
		// The symbol names the streaming namespace, never clojure.core, so the setup callable
		// always runs inside an STM transaction.
		if(!((Symbol) nsSymbol).equals(clojureCoreSymbol))
			LockingTransaction.runInTransaction((Callable) new streaming$fn__27183());
		// Each pair attaches metadata first, then sets the root to a new function object.
		initializeStreamingServerVar.setMeta((IPersistentMap) initializeStreamingServerMeta);
		initializeStreamingServerVar.bindRoot(new streaming$initialize_streaming_server());
		registerStreamingServletVar.setMeta((IPersistentMap) registerStreamingServletMeta);
		registerStreamingServletVar.bindRoot(new streaming$register_streaming_servlet());
		shutdownStreamingServerVar.setMeta((IPersistentMap) shutdownStreamingServerMeta);
		shutdownStreamingServerVar.bindRoot(new streaming$shutdown_streaming_server());
		}
	catch(Throwable thrown)
		{
		// Any throwable leaves load unchanged, and the throw keyword only marks the catch block as
		// ending.
		throw rethrow(thrown);
		}
}

// Rethrows any throwable unchanged without declaring checked exceptions.
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
{
	throw (T) thrown;
}

/**
 * All fields are set once in initConstants and read in load.
 */
public static Var inNsVar;
public static AFn nsSymbol;
public static AFn nsMeta;
public static AFn clojureCoreSymbol;
public static Var initializeStreamingServerVar;
public static AFn initializeStreamingServerMeta;
public static Var registerStreamingServletVar;
public static AFn registerStreamingServletMeta;
public static Var shutdownStreamingServerVar;
public static AFn shutdownStreamingServerMeta;
}
