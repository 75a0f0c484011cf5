// Stand-in for xUtils 2 (com.lidroid.xutils.db.sqlite.SqlInfo): an SQL statement for DbUtils.execNonQuery.
package com.lidroid.xutils.db.sqlite;

public class SqlInfo {

    private String sql;

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }
}
