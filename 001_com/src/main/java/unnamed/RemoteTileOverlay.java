package unnamed;

import android.graphics.Canvas;

/**
 * Repeats the RemoteOverlay methods and adds drawing and fetch control.
 */
public interface RemoteTileOverlay extends RemoteOverlay {

	@Override
	String getId();

	@Override
	void remove();

	void clearTileCache();

	@Override
	void setZIndex(float zIndex);

	@Override
	float getZIndex();

	@Override
	void setVisible(boolean visible);

	@Override
	boolean isVisible();

	@Override
	boolean equalsRemote(RemoteOverlay other);

	@Override
	int hashCodeRemote();

	/**
	 * These five methods come in addition to RemoteOverlay.
	 */
	void prepare();

	void draw(Canvas canvas);

	void startFetch();

	void stopFetch();

	void release();
}
