// Stand-in for xUtils 2 (com.lidroid.xutils.db.converter.ColumnConverterFactory): the registry of
// ColumnConverters that DbUtils consults for field types it does not know.
package com.lidroid.xutils.db.converter;

import java.util.concurrent.ConcurrentHashMap;

public class ColumnConverterFactory {

    private static final ConcurrentHashMap<String, ColumnConverter> CONVERTERS = new ConcurrentHashMap<>();

    public static void registerColumnConverter(Class columnType, ColumnConverter columnConverter) {
        CONVERTERS.put(columnType.getName(), columnConverter);
    }

    public static ColumnConverter getColumnConverter(Class columnType) {
        return CONVERTERS.get(columnType.getName());
    }

    // The value stored in SQLite for a field value: numbers and strings as they are, booleans
    // as 1/0, dates as milliseconds, other types through their registered converter.
    @SuppressWarnings("unchecked")
    public static Object toColumnValue(Object value) {
        if (value == null || value instanceof Number || value instanceof String || value instanceof byte[]) {
            return value;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value instanceof java.util.Date) {
            return ((java.util.Date) value).getTime();
        }
        if (value instanceof Character) {
            return value.toString();
        }
        Class<?> type = value instanceof Enum ? ((Enum<?>) value).getDeclaringClass() : value.getClass();
        ColumnConverter converter = getColumnConverter(type);
        return converter != null ? converter.fieldValue2ColumnValue(value) : value.toString();
    }
}
