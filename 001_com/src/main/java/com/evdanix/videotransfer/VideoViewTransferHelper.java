package com.evdanix.videotransfer;

import java.lang.reflect.Proxy;

import com.evdanix.video.utils.VideoViewHelper;

public class VideoViewTransferHelper {

	private static final String TAG = "VideoViewTransferHelper";

	static VideoViewTransferInterFace vTransferInterFace;
	
	static VideoViewTransferInterFace proxy;

	/**
	 * Same lazy proxy scheme as VideoTransferHelper. If VideoViewHelper cannot be created, the proxy
	 * still returns but every call gives a default value: 0, false or null.
	 */
	public static VideoViewTransferInterFace getInstance() {
		try {
			if (vTransferInterFace == null) {
				vTransferInterFace = initInterFace();
			}
			if (proxy == null) {
				proxy=(VideoViewTransferInterFace) Proxy.newProxyInstance(
						VideoViewTransferInterFace.class.getClassLoader(),
						new Class[] { VideoViewTransferInterFace.class },
						new DynamicProxyHandler(vTransferInterFace == null ? null : vTransferInterFace));
			}
			return proxy;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static VideoViewTransferInterFace initInterFace() {
		try {
			// Requires VideoViewHelper to have a public no-argument constructor and to implement
			// VideoViewTransferInterFace. Otherwise null is returned.
			return (VideoViewTransferInterFace) VideoViewHelper.class.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
