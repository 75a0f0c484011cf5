/*
 * Forwards each call on a proxied interface to a wrapped target by reflection. When the target is
 * null, or the call throws, it returns a default value picked from the method's return type
 * instead of propagating the error. The helper classes build their proxies with this handler.
 */
package com.evdanix.videotransfer;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class DynamicProxyHandler implements InvocationHandler {
	/**
	 * May be null; every call then takes the default-value path below.
	 */
	private Object proxied;

	public DynamicProxyHandler(Object proxied) {
		this.proxied = proxied;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {

		try {
			if (proxied == null) {
				Log.e("LG", "视频模块没有挂载！");
				// 如果没有挂载则返回默认值
				String type = method.getReturnType().toString();
				// Primitive return types print bare, such as "double", while classes print as
				// "class java.lang.String", hence contains("String"); void reaches the final null,
				// which a void proxy method accepts.
				if (type.contains("double"))
					return 0d;
				else if (type.equals("float"))
					return 0f;
				else if (type.equals("int"))
					return 0;
				else if (type.equals("long"))
					return 0L;
				else if (type.contains("String"))
					return "";
				else if (type.contains("byte"))
					return new Byte("0");
				else if (type.contains("Byte"))
					return new Byte("0");
				else if (type.contains("boolean"))
					return false;
				else if (type.contains("short"))
					return (short) 0;
				else if (type.contains("char"))
					return '0';
				else
					return null;
			}
			// An exception thrown inside the target arrives wrapped by reflection and is caught
			// below, so callers never see it.
			return method.invoke(proxied, args);
		} catch (Exception e) {
			e.printStackTrace();
			// Same return-type-to-default mapping as the unmounted case, so a failing target looks
			// like an absent one.
			String type = method.getReturnType().toString();
			if (type.contains("double"))
				return 0d;
			else if (type.equals("float"))
				return 0f;
			else if (type.equals("int"))
				return 0;
			else if (type.equals("long"))
				return 0L;
			else if (type.contains("String"))
				return "";
			else if (type.contains("byte"))
				return new Byte("0");
			else if (type.contains("Byte"))
				return new Byte("0");
			else if (type.contains("boolean"))
				return false;
			else if (type.contains("short"))
				return (short) 0;
			else if (type.contains("char"))
				return '0';
			else
				return null;
		}
	}
}
