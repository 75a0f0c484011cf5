/*
 * Adds MapItems without duplicates and removes them, each operation synchronized on the set so
 * contains and append run as one step.
 */
package com.amap.api.col.overlay;

/**
 * 渲染项--绘制线程安全
 */
final class ItemSet extends ItemList<MapItem> {

	/**
	 * 从集合中移除元素
	 */
	final synchronized void removeItem(MapItem item) {
		super.remove(item);
	}

	/**
	 * 判断数据是否有重复，如果不重复添加到集合中
	 * 
	 * @return true表示数据已经添加，false表示数据已存在
	 */
	final synchronized boolean addIfAbsent(MapItem item) {
		if (super.contains(item)) {
			return false;
		}
		super.append(item);
		return true;
	}
}
