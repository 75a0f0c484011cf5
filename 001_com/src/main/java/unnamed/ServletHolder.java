/*
 * Servlet lifecycle contract: init receives the configuration, then service handles each request
 * and response, and destroy ends the instance.
 */
package unnamed;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * Servlet生命周期控制相关
 * 
 *
 */
public interface ServletHolder {
	public ServletConfigSource getServletConfig();
	
	public String getServletInfo();

    void init(ServletConfigSource config) throws ServletException;

	/**
	 * 服务器提供request和response对象
	 */
	public void service(ServletRequest req, ServletResponse res)
			throws ServletException, IOException;

	/**
	 * 服务器销毁Servlet对象
	 */
	public void destroy();

}
