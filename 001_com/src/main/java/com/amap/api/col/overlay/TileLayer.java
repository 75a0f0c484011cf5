/*
 * Holds one tile layer's settings and draws its cached tiles. Each MapItem with a non-negative
 * bitmapIndex gets its bitmap from the TileCache. Its tile column and row are turned into map
 * coordinates through the shared Projection, and it is drawn as a tileSize square at the resulting
 * screen point. setEnabled and clearLayer drive the provider, cache, loader and item list
 * together.
 */
package com.amap.api.col.overlay;

import com.amap.api.maps2d.model.TileOverlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import unnamed.ErrorLogger;
import unnamed.TileSource;

/**
 * 瓦片图层
 */
final class TileLayer extends LayerBase {
	// 日志tag
	private String tag = "LayerPropertys";

	public String layerName = "";
	// 图层最大层级
	public int maxLevel = 19;
	// 图层的最小层级
	public int minLevel = 3;
	public boolean active = true;
	// 图层是否正常加载（不正常不能显示）
	private boolean enabled = false;
	// 前端显示
	public boolean visible = false;
	// 图层正在加载
	public boolean loading = false;
	// 是否缓存本层图层到磁盘
	public boolean cacheToDisk = true;
	// 图层的到期时间
	public long expireTime = 0;
	public TileOverlay overlay = null;
	TileSource tileProvider = null;
	// 图层绘制顺序
	public int order = -1;
	// 图层描述
	public String description = "";

	// 图层缓存
	TileCache cache = null;
	// 图片下载
	TileLoader loader = null;
	// 瓦片图层
	ItemList<MapItem> items = null;

	Projection projection;

	public TileLayer(Projection projection) {
		this.projection = projection;
	}

	/**
	 * 绘制瓦片图
	 * 
	 * @param canvas
	 */
	protected final void drawLayer(Canvas canvas) {
		try {
			if (items == null) {
				return;
			}

			// 绘制所有已缓存的瓦片
			for (MapItem item : items) {
				if (item == null || item.bitmapIndex < 0) {
					continue;
				}
				// 获取瓦片bitmap对象
				Bitmap bitmap = cache.getBitmap(item.bitmapIndex);

				// 计算瓦片的地图坐标
				int tileSize = projection.tileSize;
				double resolution = projection.resolution;
				// With tileSize 256, resolution 2.0 and originX -100, tile column 3 gives x =
				// 3*256*2 - 100 = 1436.
				double x = item.tileX * tileSize * resolution + projection.originX;
				double y = 0.0;
				// originMode 0 counts rows down from originY (originY 1000, row 1 gives 1000 - 512
				// = 488). Mode 1 measures from zero to the far edge of the row (row 1 gives 2*512
				// = 1024). Any other mode leaves y at 0.
				if (projection.originMode == 0) {
					y = projection.originY - item.tileY * tileSize * resolution;
				} else if (projection.originMode == 1) {
					y = (item.tileY + 1) * tileSize * resolution;
				}

				// 获取瓦片对应屏幕位置
				PointF p = Projection.toScreenPoint(new MapPoint(y, x, false),
						projection.mapCenter, projection.viewCenter, projection.resolution);
				if (null != bitmap) {
					if (p != null) {
						// The rectangle is always tileSize screen pixels wide, whatever the
						// resolution.
						canvas.drawBitmap(bitmap, null,
								new RectF(p.x, p.y, p.x + projection.tileSize
										, p.y + projection.tileSize), null);
					}
				}
			}

		} catch (Throwable e) {
			ErrorLogger.log(e, tag, "drawLayer");
		}
	}

	/**
	 * 设置图层可用
	 * 
	 * @param enabled
	 */
	final void setEnabled(boolean enabled) {
		// Requires provider to be set, and when disabling also cache; a null one throws
		// NullPointerException out of this method.
		this.enabled = enabled;
		if (enabled) {
			provider.start();
		} else {
			// 删除所有缓存
			cache.clear();

			// 停止图片下载
			provider.stop();
		}
	}

	final boolean isEnabled() {
		return this.enabled;
	}

	protected final void clearLayer() {
		// 清除provider
		provider.clear();

		// 清除loader
		loader.setCache((TileCache) null);

		// 清除缓存
		cache.clear();

		// 清理items
		items.clear();
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof TileLayer)) {
			return false;
		}
		TileLayer layer = (TileLayer) other;
		return layerName.equals(layer.layerName);
	}

	@Override
	public final int hashCode() {
		return order;
	}

	@Override
	public final String toString() {
		return this.layerName;
	}
}
