/*
 * Declares an HTTP request contract on top of AsyncRequest and uses this codebase's own types for
 * streams, sessions, parts, dispatchers and the async context. Members marked @Override redeclare
 * methods inherited from AsyncRequest. The rest add HTTP-only access to headers, cookies, path
 * pieces, sessions, multipart parts and authentication. The interface contains no code, so an
 * implementer must supply every method. Interface members are public and abstract anyway, so those
 * keywords change nothing.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.Principal;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;

import javax.servlet.DispatcherType;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;

public abstract interface HttpRequest2 extends AsyncRequest {
	/**
	 * Takes this codebase's HttpResponse5 rather than an AsyncResponse and may throw the checked
	 * IOException or ServletException, so callers must handle both.
	 */
	public abstract boolean authenticate(HttpResponse5 response)
			throws IOException, ServletException;

	@Override
	public abstract AsyncRequestContext getAsyncContext();

	@Override
	public abstract Object getAttribute(String name);

	@Override
	public abstract Enumeration<String> getAttributeNames();

	public abstract String getAuthType();

	@Override
	public abstract String getCharacterEncoding();

	@Override
	public abstract int getContentLength();

	@Override
	public abstract String getContentType();

	public abstract String getContextPath();

	public abstract Cookie[] getCookies();

	public abstract long getDateHeader(String name);

	@Override
	public abstract DispatcherType getDispatcherType();

	public abstract String getHeader(String name);

	public abstract Enumeration<String> getHeaderNames();

	public abstract Enumeration<String> getHeaders(String name);

	/**
	 * The return type may narrow the inherited one because Java allows covariant returns on
	 * overrides; callers holding an HttpRequest2 get a LineReadingInputStream without a cast.
	 */
	@Override
	public abstract LineReadingInputStream getInputStream() throws IOException;

	public abstract int getIntHeader(String name);

	@Override
	public abstract String getLocalAddr();

	@Override
	public abstract String getLocalName();

	@Override
	public abstract int getLocalPort();

	@Override
	public abstract Locale getLocale();

	@Override
	public abstract Enumeration<Locale> getLocales();

	public abstract String getMethod();

	@Override
	public abstract String getParameter(String name);

	@Override
	public abstract Map<String, String[]> getParameterMap();

	@Override
	public abstract Enumeration<String> getParameterNames();

	@Override
	public abstract String[] getParameterValues(String name);

	/**
	 * The single part and the collection share one element type, UploadPart, and both declare the
	 * same checked exceptions.
	 */
	public abstract UploadPart getPart(String name) throws IOException,
			ServletException;

	public abstract Collection<UploadPart> getParts() throws IOException,
			ServletException;

	public abstract String getPathInfo();

	public abstract String getPathTranslated();

	@Override
	public abstract String getProtocol();

	public abstract String getQueryString();

	@Override
	public abstract BufferedReader getReader() throws IOException;

	@Override
	public abstract String getRealPath(String path);

	@Override
	public abstract String getRemoteAddr();

	@Override
	public abstract String getRemoteHost();

	@Override
	public abstract int getRemotePort();

	public abstract String getRemoteUser();

	/**
	 * Returns this codebase's Dispatcher type, not a servlet one.
	 */
	@Override
	public abstract Dispatcher getRequestDispatcher(String path);

	public abstract String getRequestURI();

	public abstract StringBuffer getRequestURL();

	public abstract String getRequestedSessionId();

	@Override
	public abstract String getScheme();

	@Override
	public abstract String getServerName();

	@Override
	public abstract int getServerPort();

	@Override
	public abstract DispatchTarget getServletContext();

	public abstract String getServletPath();

	/**
	 * The two overloads share the name and differ only in the boolean create argument; both must
	 * be implemented.
	 */
	public abstract SessionData getSession();

	public abstract SessionData getSession(boolean create);

	public abstract Principal getUserPrincipal();

	@Override
	public abstract boolean isAsyncStarted();

	@Override
	public abstract boolean isAsyncSupported();

	public abstract boolean isRequestedSessionIdFromCookie();

	/**
	 * This method and isRequestedSessionIdFromUrl differ only in letter case, so Java treats them
	 * as two distinct methods and an implementer must write both.
	 */
	public abstract boolean isRequestedSessionIdFromURL();

	public abstract boolean isRequestedSessionIdFromUrl();

	public abstract boolean isRequestedSessionIdValid();

	@Override
	public abstract boolean isSecure();

	public abstract boolean isUserInRole(String role);

	public abstract void login(String username, String password)
			throws ServletException;

	public abstract void logout() throws ServletException;

	@Override
	public abstract void removeAttribute(String name);

	@Override
	public abstract void setAttribute(String name, Object value);

	/**
	 * UnsupportedEncodingException is a checked IOException subtype, so callers must catch or
	 * declare it.
	 */
	@Override
	public abstract void setCharacterEncoding(String encoding)
			throws UnsupportedEncodingException;

	/**
	 * IllegalStateException is unchecked, so this throws clause documents the failure and does not
	 * force callers to handle it.
	 */
	@Override
	public abstract AsyncRequestContext startAsync()
			throws IllegalStateException;

	@Override
	public abstract AsyncRequestContext startAsync(AsyncRequest request,
			AsyncResponse response) throws IllegalStateException;
}
