package com.amap.api.col.overlay;

import java.util.ArrayList;

/**
 * A queue of items waiting to be handled; a subclass takes out up to count items of the kind asked
 * for (drainFirst), or null when there is no queue.
 */
abstract class WaitingBuffer<T> {
	protected ArrayList<T> items = new ArrayList<T>();

	protected abstract ArrayList<T> drainFirst(int count, boolean needMapItems);
}
