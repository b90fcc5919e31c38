/*
 * Wraps a servlet so that each request must pass a chain of checks before it reaches the servlet.
 * The header must hold a non-blank token, validTokenToSubjectFn must turn that token into a
 * non-nil subject without throwing, and isPermittedFn must approve the subject for the given
 * permission. At the first failing check, a warning naming servletName is logged, a JSON error is
 * written through the matching send-* function, and the request stops there. Lifecycle calls pass
 * straight through, so the container initialises and destroys the wrapped servlet through the
 * wrapper.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.Namespace;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import jakarta.servlet.Servlet;
import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.http.HttpServletRequest;

import java.io.IOException;

public final class servlet_utils$create_authenticating_wrapper extends AFunction
{
public static final Var sendUnauthenticatedErrorVar = RT.var("galvotor.pe-infra-assistant.servlet-utils", "send-unauthenticated-error");
public static final Var sendInvalidTokenErrorVar = RT.var("galvotor.pe-infra-assistant.servlet-utils", "send-invalid-token-error");
public static final Var sendForbiddenErrorVar = RT.var("galvotor.pe-infra-assistant.servlet-utils", "send-forbidden-error");
public static final Var logVar = RT.var("clojure.tools.logging", "log*");
public static final Var getLoggerVar = RT.var("clojure.tools.logging.impl", "get-logger");
public static final Var loggerFactoryVar = RT.var("clojure.tools.logging", "*logger-factory*");
public static final Object ns = Namespace.findOrCreate(Symbol.intern(null, "galvotor.pe-infra-assistant.servlet-utils"));
public static final Keyword warnKeyword = RT.keyword(null, "warn");

public static Object invokeStatic(Object wrappedServlet, Object validTokenToSubjectFn, Object isPermittedFn, Object permission, Object servletName)
{
	Servlet wrapped = (Servlet) wrappedServlet;
	return new Servlet()
		{
		public void service(ServletRequest request, ServletResponse response) throws ServletException, IOException
		{
			String token = ((HttpServletRequest) request).getHeader("X-Authentication");
			// A header of only spaces counts as missing, since isBlank is true for it, and it gets
			// the 401 unauthenticated body.
			if(token == null || token.isBlank())
				{
				refuse("no authentication token");
				((IFn) sendUnauthenticatedErrorVar.getRawRoot()).invoke(response);
				return;
				}
			Object subject;
			try
				{
				// Any Exception from the validator counts as an invalid token, and its message is
				// logged and also sent to the client in the 401 body.
				subject = ((IFn) validTokenToSubjectFn).invoke(token);
				}
			catch(Exception thrown)
				{
				refuse("invalid token: " + thrown.getMessage());
				((IFn) sendInvalidTokenErrorVar.getRawRoot()).invoke(response, thrown.getMessage());
				return;
				}
			// A validator that returns nil is treated as invalid too, but with a fixed message.
			if(subject == null)
				{
				refuse("the token names no subject");
				((IFn) sendInvalidTokenErrorVar.getRawRoot()).invoke(response, "The token names no subject.");
				return;
				}
			// Any return other than nil or false permits the request, and only those two values
			// get the 403.
			if(!RT.booleanCast(((IFn) isPermittedFn).invoke(subject, permission)))
				{
				refuse("subject lacks permission " + permission);
				((IFn) sendForbiddenErrorVar.getRawRoot()).invoke(response);
				return;
				}
			wrapped.service(request, response);
		}

		// The logger is resolved on each refusal, which keeps the lookup off the path a permitted
		// request takes.
		private void refuse(String reason)
		{
			((IFn) logVar.getRawRoot()).invoke(((IFn) getLoggerVar.getRawRoot()).invoke(loggerFactoryVar.get(), ns), warnKeyword, null, servletName + " request refused: " + reason);
		}

		public void init(ServletConfig config) throws ServletException
		{
			wrapped.init(config);
		}

		public ServletConfig getServletConfig()
		{
			return wrapped.getServletConfig();
		}

		public String getServletInfo()
		{
			return wrapped.getServletInfo();
		}

		public void destroy()
		{
			wrapped.destroy();
		}
		};
}

public Object invoke(Object wrappedServlet, Object validTokenToSubjectFn, Object isPermittedFn, Object permission, Object servletName)
{
	return invokeStatic(wrappedServlet, validTokenToSubjectFn, isPermittedFn, permission, servletName);
}
}
