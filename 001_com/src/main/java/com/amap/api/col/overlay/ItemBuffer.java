/*
 * Drains MapItems from the inherited items list by status. Callers pick either status 0 or
 * negative status, and the matching items are removed from the buffer and returned in list order,
 * up to the requested count.
 */
package com.amap.api.col.overlay;

import java.util.ArrayList;

/**
 * 渲染项--绘制线程安全
 */
final class ItemBuffer extends WaitingBuffer<MapItem> {
	/**
	 * 取出指定数量的数据
	 * 
	 * @param count 需要取出的数量
	 * @param needMapItems true取出状态为0的元素，false取出状态小于0的元素
	 * @return 取出的元素，出错时返回null
	 */
	@Override
	protected final synchronized ArrayList<MapItem> drainFirst(int count,
                                                               boolean needMapItems)
			  {
		// 如果队列为空，不作处理。
		if (items == null) {
			return null;
		}
		try {
			int size = items.size();

			// 队列中没有元素时不取出元素
			if (size <= 0) {
				count = size;
			}

			// 初始化集合
			ArrayList<MapItem> list = new ArrayList<MapItem>(count);
			// Removing at i shifts later items left, so i and size step back to visit the shifted
			// item next; e.g. [A(0),B(0),C(1)] with status 0 wanted and count 2 returns [A,B] and
			// leaves [C].
			for (int i = 0, taken = 0; i < size; i++) {

				MapItem item = items.get(i);
				if (item == null) {
					continue;
				}

				// 获取元素状态判断元素是否可以取出
				int status = item.status;

				if (needMapItems) {
					if (status == 0) {
						// 获取数据
						list.add(item);

						// 从缓存队列中删除
						items.remove(i);

						// 重新调整参数
						i--;
						size--;
						taken++;
					}
				} else {
					if (status < 0) {
						// 获取图层数据
						list.add(item);

						// 从缓存队列中删除
						items.remove(i);

						// 重新调整参数
						i--;
						size--;
						taken++;
					}
				}

				if (taken >= count) {
					return list;
				}
			}

			return list;
		} catch (Throwable e) {
			// A negative count makes the ArrayList constructor throw, which lands here and yields
			// null.
			return null;
		}
	}
}
