/*
 * Abstract serializable base for server responses: code stays -10000 until parsing sets it, and
 * msg holds the error text.
 */
package com.evdanix.duiba.entity;

import java.io.Serializable;

/**
 * 描述：服务器接口返回实体解析
 */
public abstract class BaseBean implements Serializable{

	private static final long serialVersionUID = 5375804597574885028L;
	/**
	 * 错误码
	 */
	public int code = -10000;
	
	/**
	 * 错误信息
	 */
	public String msg; 
	
}
