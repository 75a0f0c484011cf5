// Stand-in for xUtils 2 (com.lidroid.xutils.db.sqlite.ColumnDbType): the SQLite column types.
package com.lidroid.xutils.db.sqlite;

public enum ColumnDbType {
    INTEGER, REAL, TEXT, BLOB
}
