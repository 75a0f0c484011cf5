package com.evdanix.kj.kjb.http;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

public class HttpAsyncUtil {

	static HttpUtils http=new HttpUtils();
	static {
       //设置缓存大小
       http.configHttpCacheSize(10000);
       //设置请求的线程池尺寸
       http.configRequestThreadPoolSize(100);
	}
	/**
	 * get异步请求
	 * @param urlString
	 * @param callBack
	 */
	public static void get(String urlString,RequestCallBack<String> callBack){
		http.send(HttpRequest.HttpMethod.GET, urlString, callBack);
	}
	
	/**
	 * post异步请求
	 * @param urlString
	 * @param params
	 * @param callBack
	 */
	public static void post(String urlString,RequestParams params,RequestCallBack<String> callBack){
		http.send(HttpRequest.HttpMethod.POST, urlString, params, callBack);
	}
	
	/**
	 * post文件
	 * @param urlString
	 * @param file
	 * @param params
	 * @param callBack
	 */
	public static void putFile(String urlString, File file, RequestParams params, RequestCallBack<String> callBack){
		http.send(HttpRequest.HttpMethod.POST, urlString, params, callBack);
	}
	
	/**
	 * get文件
	 * @param urlString
	 * @param filePath
	 * @param params
	 * @param callBack
	 */
	public static void getFile(String urlString, String filePath, RequestParams params, RequestCallBack<File> callBack){
		http.download(urlString, filePath, params, true, true, callBack);
	}
	
	/**
	 * 获取链接地址
	 * @return
	 */
	public static String getUrl(String action){
		return "http://www.kjb-service.example/duibaApp/"+action;
	}
	/**
	 * 获取文件地址
	 * @return
	 */
	public static String getFileUrl(String action){
		return"http://tu.kjb-service.example/"+action;
	}
	
	/**
	 * 获取登录及用户信息处理的连接地址
	 * @param action
	 * @return
	 */
	public static String getLoginsUrl(String action){
			return "https://www.kjb-service.example/usersApp/"+action;
	}
}
