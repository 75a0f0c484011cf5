// Stand-in for xUtils 2 (com.lidroid.xutils.db.sqlite.Selector): a SELECT over an entity class's
// table with a WHERE clause, ORDER BY, LIMIT and OFFSET, for DbUtils.findAll/findFirst/count.
package com.lidroid.xutils.db.sqlite;

public class Selector {

    private final Class<?> entityType;
    private final WhereBuilder where = WhereBuilder.b();
    private final StringBuilder orderBy = new StringBuilder();
    private int limit = 0;
    private int offset = 0;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /**
     * Each where() call adds its term with AND here. In xUtils, where() replaces any earlier
     * clause.
     */
    public Selector where(String columnName, String op, Object value) {
        where.group("AND", WhereBuilder.b(columnName, op, value));
        return this;
    }

    public Selector where(WhereBuilder whereBuilder) {
        where.group("AND", whereBuilder);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        where.and(columnName, op, value);
        return this;
    }

    public Selector and(WhereBuilder whereBuilder) {
        where.group("AND", whereBuilder);
        return this;
    }

    public Selector or(String columnName, String op, Object value) {
        where.or(columnName, op, value);
        return this;
    }

    public Selector or(WhereBuilder whereBuilder) {
        where.group("OR", whereBuilder);
        return this;
    }

    public Selector orderBy(String columnName) {
        return orderBy(columnName, false);
    }

    public Selector orderBy(String columnName, boolean desc) {
        if (orderBy.length() > 0) {
            orderBy.append(", ");
        }
        orderBy.append('"').append(columnName).append('"').append(desc ? " DESC" : " ASC");
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector offset(int offset) {
        this.offset = offset;
        return this;
    }

    // The statement for the given table and selected columns ("*" or an aggregate).
    public String toSql(String tableName, String columns) {
        StringBuilder sql = new StringBuilder("SELECT ").append(columns).append(" FROM \"").append(tableName).append('"');
        if (where.getWhereItemSize() > 0) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy.length() > 0) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit > 0) {
            sql.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);
        } else if (offset > 0) {
            sql.append(" LIMIT -1 OFFSET ").append(offset);
        }
        return sql.toString();
    }
}
