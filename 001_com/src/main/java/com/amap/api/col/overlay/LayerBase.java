package com.amap.api.col.overlay;

import com.amap.api.maps2d.model.TileProvider;

/**
 * 图层基类
 */
abstract class LayerBase {

	// 获取瓦片对象
	protected TileProvider provider;
}
