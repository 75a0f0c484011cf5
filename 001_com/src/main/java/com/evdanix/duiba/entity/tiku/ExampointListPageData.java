/*
 * Bundles what the exam point screen needs: the count of first-level points, the sku's total star
 * count, the user's earned star count, and a list of maps from each first-level Exampoint to its
 * children.
 */
package com.evdanix.duiba.entity.tiku;

import java.util.ArrayList;
import java.util.Map;

/** 
*
* 类名称： ExampointListPageData
* 类描述： 考点界面 所需要的数据
*
*/
public class ExampointListPageData {

	// 该sku 一共有多少 一级 考点
	private int exampoint2Num;
	// 该用户在该sku 已经完成的所有的星星数
	private int userStarNum;
	public int getExampoint2Num() {
		return exampoint2Num;
	}

	public void setExampoint2Num(int exampoint2Num) {
		this.exampoint2Num = exampoint2Num;
	}

	// 该sku的所有星星数
	private int starNum;

	// 第一级考点和它的子节点们
	private ArrayList<Map<Exampoint, ArrayList<Exampoint>>> ExampointItemMap;

	/**
	 * Exampoint does not override equals or hashCode, so a lookup in these maps finds children
	 * only when given the same key instance that was put in.
	 */
	public ArrayList<Map<Exampoint, ArrayList<Exampoint>>> getExampointItemMap() {
		return ExampointItemMap;
	}

	public void setExampointItemMap(
			ArrayList<Map<Exampoint, ArrayList<Exampoint>>> exampointItemMap) {
		ExampointItemMap = exampointItemMap;
	}

	public int getStarNum() {
		return starNum;
	}

	public void setStarNum(int starNum) {
		this.starNum = starNum;
	}

	public int getUserStarNum() {
		return userStarNum;
	}

	public void setUserStarNum(int userStarNum) {
		this.userStarNum = userStarNum;
	}

}
