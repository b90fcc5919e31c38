/*
 * Loads the Clojure namespace galvotor.pe-infra-assistant.servlet-utils when this class is
 * initialized. It switches into that namespace, sets its doc metadata and runs its setup
 * functions. It then binds five Vars (send-json-error, send-unauthenticated-error,
 * send-invalid-token-error, send-forbidden-error, create-authenticating-wrapper) to function
 * objects carrying arglists and doc metadata. initConstants must run before load, because load
 * works only from the static fields that initConstants fills.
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

public class servlet_utils__init
{


/**
 * Runs once, at class initialization. Constants are built first. Thread bindings tied to this
 * class's loader are then pushed around load, and the finally pops them so the thread's binding
 * stack stays balanced even when load throws.
 */
static
{
	initConstants();
	clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.pe_infra_assistant.servlet_utils__init").getClassLoader());
	try
		{
		servlet_utils__init.load();
		}
	finally
		{
		Var.popThreadBindings();
		}
}

/**
 * Interns each Var by namespace and name through RT.var and prepares the symbols and metadata maps
 * that load attaches later. Nothing here calls any of the namespace's functions.
 */
public static void initConstants()
{
	inNsVar = (Var) RT.var("clojure.core", "in-ns");
	// The namespace symbol carries the same doc string in its own metadata as nsMeta does.
	nsSymbol = (AFn) ((IObj) Symbol.intern(null, "galvotor.pe-infra-assistant.servlet-utils")).withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"), "Common utilities for servlet-based endpoints (MCP, SSE streaming, etc.).\n  Provides standardized error handling, authentication, and response formatting."));
	nsMeta = (AFn) RT.map(RT.keyword(null, "doc"), "Common utilities for servlet-based endpoints (MCP, SSE streaming, etc.).\n  Provides standardized error handling, authentication, and response formatting.");
	clojureCoreSymbol = (AFn) Symbol.intern(null, "clojure.core");
	sendJsonErrorVar = (Var) RT.var("galvotor.pe-infra-assistant.servlet-utils", "send-json-error");
	// Arglists holds one vector, [resp status error-body], with resp tagged HttpServletResponse as
	// a type hint. Line, column and file record where the definition sits in servlet_utils.clj.
	sendJsonErrorMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(((IObj) Symbol.intern(null, "resp")).withMeta((IPersistentMap) RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "HttpServletResponse"))), Symbol.intern(null, "status"), Symbol.intern(null, "error-body"))})), RT.keyword(null, "doc"), "Sends a JSON error response matching the format used by RBAC Ring middleware.\n\n  Parameters:\n  - resp: The HttpServletResponse\n  - status: HTTP status code\n  - error-body: Map with :kind and :msg keys", RT.keyword(null, "line"), 14, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/servlet_utils.clj");
	sendUnauthenticatedErrorVar = (Var) RT.var("galvotor.pe-infra-assistant.servlet-utils", "send-unauthenticated-error");
	sendUnauthenticatedErrorMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(((IObj) Symbol.intern(null, "resp")).withMeta((IPersistentMap) RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "HttpServletResponse"))))})), RT.keyword(null, "doc"), "Sends a 401 error matching RBAC middleware for missing/no authentication.\n  Uses the exact same format as wrap-block-anonymous-access.", RT.keyword(null, "line"), 28, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/servlet_utils.clj");
	sendInvalidTokenErrorVar = (Var) RT.var("galvotor.pe-infra-assistant.servlet-utils", "send-invalid-token-error");
	sendInvalidTokenErrorMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(((IObj) Symbol.intern(null, "resp")).withMeta((IPersistentMap) RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "HttpServletResponse"))), Symbol.intern(null, "error-msg"))})), RT.keyword(null, "doc"), "Sends a 401 error matching RBAC middleware for invalid tokens.", RT.keyword(null, "line"), 36, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/servlet_utils.clj");
	sendForbiddenErrorVar = (Var) RT.var("galvotor.pe-infra-assistant.servlet-utils", "send-forbidden-error");
	// There are two arglists here, [resp] and [resp message], so send-forbidden-error accepts
	// either one or two arguments.
	sendForbiddenErrorMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(((IObj) Symbol.intern(null, "resp")).withMeta((IPersistentMap) RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "HttpServletResponse")))), Tuple.create(((IObj) Symbol.intern(null, "resp")).withMeta((IPersistentMap) RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "HttpServletResponse"))), Symbol.intern(null, "message"))})), RT.keyword(null, "doc"), "Sends a 403 error for permission denial.\n\n  Parameters:\n  - resp: The HttpServletResponse\n  - message: Optional custom message (defaults to generic forbidden message)", RT.keyword(null, "line"), 43, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/servlet_utils.clj");
	createAuthenticatingWrapperVar = (Var) RT.var("galvotor.pe-infra-assistant.servlet-utils", "create-authenticating-wrapper");
	// The single arglist has five parameters in order: wrapped-servlet tagged Servlet, the
	// token-to-subject function, the permission check, the permission string and the servlet name.
	createAuthenticatingWrapperMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(((IObj) Symbol.intern(null, "wrapped-servlet")).withMeta((IPersistentMap) RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "Servlet"))), Symbol.intern(null, "valid-token->subject-fn"), Symbol.intern(null, "is-permitted-fn"), Symbol.intern(null, "permission"), Symbol.intern(null, "servlet-name"))})), RT.keyword(null, "doc"), "Creates a servlet wrapper that adds RBAC authentication to servlet requests.\n\n  This wrapper:\n  1. Extracts the X-Authentication token from the request\n  2. Validates the token and retrieves the subject\n  3. Checks if the subject has the required permission\n  4. Delegates to the wrapped servlet if authorized\n  5. Returns appropriate error responses (401/403) if not\n\n  Parameters:\n  - wrapped-servlet: The servlet to wrap (must implement Servlet interface)\n  - valid-token->subject-fn: Function (token-string) -> subject map\n  - is-permitted-fn: Function (subject, permission-string) -> boolean\n  - permission: The permission string to check (e.g., 'infrastructure_assistant:use:*')\n  - servlet-name: Name of the servlet for logging (e.g., 'MCP', 'Streaming')\n\n  Returns a servlet that authenticates requests before delegating to the wrapped servlet.", RT.keyword(null, "line"), 60, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/servlet_utils.clj");
}

/**
 * Order matters here. The namespace must exist and be current before its Vars get metadata and
 * roots, and all five Vars stay unbound until their bindRoot calls at the end.
 */
public static void load()
{
	try
		{
		IFn inNs = (IFn) inNsVar.getRawRoot();
		// Invoking in-ns with the symbol creates the namespace if it is absent and makes it
		// current, which is why the Namespace.find that follows can locate it instead of returning
		// null.
		inNs.invoke(nsSymbol);
		((AReference) Namespace.find((Symbol) nsSymbol)).resetMeta((IPersistentMap) nsMeta);
		// The instance is cast to IFn and called with no arguments, before any of the Vars below
		// are bound.
		IFn loading = (IFn) new servlet_utils$loading__6814__auto____26706();
		loading.invoke();
		// nsSymbol names this namespace, and Symbol.equals compares only namespace and name, so
		// this test is always true here. The callable therefore runs inside an STM transaction
		// through runInTransaction.
		if(!((Symbol) nsSymbol).equals(clojureCoreSymbol))
			LockingTransaction.runInTransaction((Callable) new servlet_utils$fn__26708());
		// Var.setMeta installs the prepared map and adds the Var's :ns and :name. bindRoot then
		// replaces the unbound root with a new function object, which later calls through the Var
		// reach.
		sendJsonErrorVar.setMeta((IPersistentMap) sendJsonErrorMeta);
		sendJsonErrorVar.bindRoot(new servlet_utils$send_json_error());
		sendUnauthenticatedErrorVar.setMeta((IPersistentMap) sendUnauthenticatedErrorMeta);
		sendUnauthenticatedErrorVar.bindRoot(new servlet_utils$send_unauthenticated_error());
		sendInvalidTokenErrorVar.setMeta((IPersistentMap) sendInvalidTokenErrorMeta);
		sendInvalidTokenErrorVar.bindRoot(new servlet_utils$send_invalid_token_error());
		sendForbiddenErrorVar.setMeta((IPersistentMap) sendForbiddenErrorMeta);
		sendForbiddenErrorVar.bindRoot(new servlet_utils$send_forbidden_error());
		createAuthenticatingWrapperVar.setMeta((IPersistentMap) createAuthenticatingWrapperMeta);
		createAuthenticatingWrapperVar.bindRoot(new servlet_utils$create_authenticating_wrapper());
		}
	catch(Throwable thrown)
		{
		// rethrow never returns normally, so the throw only lets Java see that the catch block
		// ends. Any failure, checked or not, leaves load unchanged.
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
 * Every field below is written only in initConstants and read in load.
 */
public static Var inNsVar;
public static AFn nsSymbol;
public static AFn nsMeta;
public static AFn clojureCoreSymbol;
public static Var sendJsonErrorVar;
public static AFn sendJsonErrorMeta;
public static Var sendUnauthenticatedErrorVar;
public static AFn sendUnauthenticatedErrorMeta;
public static Var sendInvalidTokenErrorVar;
public static AFn sendInvalidTokenErrorMeta;
public static Var sendForbiddenErrorVar;
public static AFn sendForbiddenErrorMeta;
public static Var createAuthenticatingWrapperVar;
public static AFn createAuthenticatingWrapperMeta;
}
