// Stand-in for xUtils 2 (com.lidroid.xutils.db.converter.ColumnConverter): turns a field type that
// DbUtils does not know into a column value and back; registered with ColumnConverterFactory.
package com.lidroid.xutils.db.converter;

import android.database.Cursor;

import com.lidroid.xutils.db.sqlite.ColumnDbType;

public interface ColumnConverter<T> {

    T getFieldValue(Cursor cursor, int index);

    T getFieldValue(String fieldStringValue);

    Object fieldValue2ColumnValue(T fieldValue);

    ColumnDbType getColumnDbType();
}
