package com.amap.api.col.overlay;

/**
 * One map tile item in a waiting queue. Its status tells which drain takes it: 0 the map-data
 * drain, a negative value the layer-data drain; an item with a positive status is not taken.
 */
class MapItem {
	int status;
}
