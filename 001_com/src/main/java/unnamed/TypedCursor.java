/*
 * A Cursor that re-declares getType, returning an int type code for a column index.
 */
package unnamed;

import android.database.Cursor;

public interface TypedCursor
extends Cursor {
    @Override
    public int getType(int columnIndex);
}
