// Stand-in for xUtils 2 (com.lidroid.xutils.db.sqlite.WhereBuilder): builds an SQL WHERE clause from
// (column, operator, value) terms joined by AND / OR; "in" and "not in" take an array or a collection.
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.db.converter.ColumnConverterFactory;

import java.lang.reflect.Array;
import java.util.Collection;

public class WhereBuilder {

    private final StringBuilder where = new StringBuilder();

    private WhereBuilder() {
    }

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().append(null, columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        return append("AND", columnName, op, value);
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        return append("OR", columnName, op, value);
    }

    public WhereBuilder expr(String expr) {
        if (where.length() > 0) {
            where.append(' ');
        }
        where.append(expr);
        return this;
    }

    // Adds a parenthesized group, as "AND" or "OR" (the first term has no joiner).
    WhereBuilder group(String joiner, WhereBuilder other) {
        if (other.where.length() == 0) {
            return this;
        }
        if (where.length() > 0) {
            where.append(' ').append(joiner).append(' ');
        }
        where.append('(').append(other.where).append(')');
        return this;
    }

    public int getWhereItemSize() {
        // This gives only 0 or 1 here, while xUtils counts the terms.
        return where.length() == 0 ? 0 : 1;
    }

    private WhereBuilder append(String joiner, String columnName, String op, Object value) {
        if (where.length() > 0 && joiner != null) {
            where.append(' ').append(joiner).append(' ');
        }
        where.append('"').append(columnName).append('"');
        String operator = op.trim().toUpperCase();
        if ("==".equals(operator)) {
            operator = "=";
        } else if ("<>".equals(operator)) {
            operator = "!=";
        }
        if (value == null) {
            where.append("=".equals(operator) ? " IS NULL" : " IS NOT NULL");
        } else if ("IN".equals(operator) || "NOT IN".equals(operator)) {
            where.append(' ').append(operator).append(" (");
            boolean first = true;
            for (Object item : items(value)) {
                if (!first) {
                    where.append(',');
                }
                where.append(literal(item));
                first = false;
            }
            where.append(')');
        } else if ("BETWEEN".equals(operator)) {
            Object[] range = items(value);
            where.append(" BETWEEN ").append(literal(range[0])).append(" AND ").append(literal(range[1]));
        } else {
            where.append(' ').append(operator).append(' ').append(literal(value));
        }
        return this;
    }

    /**
     * A value that is neither a collection nor an array becomes a single item here. xUtils throws
     * IllegalArgumentException when IN, NOT IN or BETWEEN get neither an array nor an iterable.
     */
    private static Object[] items(Object value) {
        if (value instanceof Collection) {
            return ((Collection<?>) value).toArray();
        }
        if (value.getClass().isArray()) {
            Object[] result = new Object[Array.getLength(value)];
            for (int i = 0; i < result.length; i++) {
                result[i] = Array.get(value, i);
            }
            return result;
        }
        return new Object[]{value};
    }

    static String literal(Object value) {
        Object columnValue = ColumnConverterFactory.toColumnValue(value);
        if (columnValue == null) {
            return "NULL";
        }
        if (columnValue instanceof Number) {
            return columnValue.toString();
        }
        return "'" + columnValue.toString().replace("'", "''") + "'";
    }

    @Override
    public String toString() {
        return where.toString();
    }
}
