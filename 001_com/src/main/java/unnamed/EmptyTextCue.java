/*
 * A cue that carries text but is never shown and takes no space: it reports type 0, no rect at any
 * time, zero bounds, and its layout does nothing.
 */
package unnamed;

/**
 * 空的text cue
 */
public class EmptyTextCue extends BaseDanmaku {

	public EmptyTextCue(CharSequence emptyCue){
		TextUtil.fillText(this, emptyCue);
	}
	
	@Override
	public int getType() {
		return 0;
	}

	@Override
	public boolean isShown() {
		return false;
	}

	@Override
	public void layout(LayoutContext context,float left, float top) {
		
	}

	@Override
	public float[] getRectAtTime(LayoutContext context, long currentTime) {
		return null;
	}

	@Override
	public float getTop() {
		return 0;
	}

	@Override
	public float getLeft() {
		return 0;
	}

	@Override
	public float getRight() {
		return 0;
	}

	@Override
	public float getBottom() {
		return 0;
	}
}
