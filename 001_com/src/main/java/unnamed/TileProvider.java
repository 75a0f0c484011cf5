package unnamed;

import com.amap.api.maps2d.model.Tile;

/**
 * Supplies map Tile objects for x, y and z coordinates and reports tile width and height.
 */
public interface TileProvider {

   public abstract int getTileWidth();

   public abstract int getTileHeight();

   public abstract Tile getTile(int x, int y, int z);
}
