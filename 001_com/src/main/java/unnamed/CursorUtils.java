/*
 * Static helpers that report where an Android Cursor sits from getPosition and getCount, and move
 * it by computing a target position and calling moveToPosition, so each move returns that call's
 * result.
 */
package unnamed;


import android.database.Cursor;
// 游标Cursor操作辅助类
public final class CursorUtils {

    /**
     * 是否在最后
     */
    public static boolean isAfterLast(Cursor cursor) {
        // An empty cursor counts as after-last, and also as before-first in the next method;
        // otherwise after-last means one past the end, e.g. count 3 at position 3.
        final int count = cursor.getCount();
        return count == 0 ? true : cursor.getPosition() == cursor.getCount();
    }

    /**
     * 是否在开头之前
     */
    public static boolean isBeforeFirst(Cursor cursor) {
        final int count = cursor.getCount();
        return count == 0 ? true : cursor.getPosition() == -1;
    }

    /**
     * 是否在开头
     */
    public static boolean isFirst(Cursor cursor) {
        return cursor.getPosition() == 0 && cursor.getCount() != 0;
    }

    /**
     * 是否在结尾
     */
    public static boolean isLast(Cursor cursor) {
        final int count = cursor.getCount();
        return cursor.getPosition() == count - 1 && count != 0;
    }

    /**
     * 移动到第一个
     */
    public static boolean moveToFirst(Cursor cursor) {
        return cursor.moveToPosition(0);
    }

    /**
     * 移动到下一个
     */
    public static boolean moveToNext(Cursor cursor) {
        // From position -1 this asks for row 0, so it also works as a first step before any row.
        return cursor.moveToPosition(cursor.getPosition() + 1);
    }

    /**
     * 移动到上一个
     */
    public static boolean moveToPrevious(Cursor cursor) {
        return cursor.moveToPosition(cursor.getPosition() - 1);
    }

    /**
     * 移动到最后一个
     */
    public static boolean moveToLast(Cursor cursor) {
        // With count 0 this asks for position -1.
        return cursor.moveToPosition(cursor.getCount() - 1);
    }
}
