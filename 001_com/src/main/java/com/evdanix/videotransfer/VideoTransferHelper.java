/*
 * Lazily builds one shared VideoTransferInterFace proxy. It creates VideoHelper by reflection and
 * wraps it in DynamicProxyHandler, so calls return defaults rather than throw when the
 * implementation is missing or fails.
 */
package com.evdanix.videotransfer;

import com.evdanix.duiavideomiddle.hepler.VideoHelper;

import java.lang.reflect.Proxy;

public class VideoTransferHelper {

	private static final String TAG = "VideoTransferHelper";

	static VideoTransferInterFace vTransferInterFace;
	
	static VideoTransferInterFace proxy;

	public static VideoTransferInterFace getInstance() {
		try {
			if (vTransferInterFace == null) {
				vTransferInterFace = initInterFace();
			}
			if (proxy == null) {
				// The handler captures the target only here. A later successful initInterFace
				// never reaches an existing proxy.
				proxy=(VideoTransferInterFace) Proxy.newProxyInstance(
						VideoTransferInterFace.class.getClassLoader(),
						new Class[] { VideoTransferInterFace.class },
						new DynamicProxyHandler(vTransferInterFace == null ? null : vTransferInterFace));
			}
			return proxy;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static VideoTransferInterFace initInterFace() {
		try {
			// Needs a public no-argument constructor and VideoHelper implementing the interface;
			// otherwise this returns null.
			return (VideoTransferInterFace) VideoHelper.class.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
