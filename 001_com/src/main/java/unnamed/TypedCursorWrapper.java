package unnamed;

import android.database.CursorWrapper;

/**
 * Extension of {@link CursorWrapper} that implements {@link TypedCursor}
 *
 * <p>It exposes a {@link #getWrappedCursor()} method to allow {@link CursorWrapper} instances to
 * get access to the wrapped cursor and keep the link to it.
 */
public class TypedCursorWrapper extends CursorWrapper implements TypedCursor {

	/**
	 * Kept as TypedCursor, so getType and getWrappedCursor return without a cast.
	 */
	private final TypedCursor typedCursor;

	public TypedCursorWrapper(TypedCursor cursor) {
		super(cursor);
		typedCursor = cursor;
	}

	@Override
	public int getType(int columnIndex) {
		// Delegates to the wrapped cursor rather than to CursorWrapper.
		return typedCursor.getType(columnIndex);
	}

	@Override
	public TypedCursor getWrappedCursor() {
		return typedCursor;
	}
}
