/*
 * Carries the second-level and stair category lists side by side with plain accessors. Java
 * serialization of an instance also writes both lists and their elements, so those elements must
 * be Serializable themselves.
 */
package com.evdanix.duiba.entity;

import java.io.Serializable;
import java.util.List;

public class StudyCategoryList implements Serializable {
	private List<CategorysSecond> categorysSecond;
	private List<CategorysStair>  categorysStair;
	public List<CategorysSecond> getCategorysSecond() {
		return categorysSecond;
	}
	public void setCategorysSecond(List<CategorysSecond> categorysSecond) {
		this.categorysSecond = categorysSecond;
	}
	public List<CategorysStair> getCategorysStair() {
		return categorysStair;
	}
	public void setCategorysStair(List<CategorysStair> categorysStair) {
		this.categorysStair = categorysStair;
	}
	
}
