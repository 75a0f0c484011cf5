// Stand-in for xUtils 2 (com.lidroid.xutils.DbUtils; xUtils is not served here): a small ORM over an
// SQLite database. An entity class maps to the table named by @Table (else its class name with '.'
// turned into '_'); its columns are the @Column fields plus the id field (@Id, else the field named
// id or _id), or, in a class without any @Column, every field of a storable type. Ids are
// INTEGER PRIMARY KEY AUTOINCREMENT unless marked @NoAutoIncrement. Tables are created on first
// write. Field types other than numbers, booleans, strings, dates and byte[] go through the
// converters registered with ColumnConverterFactory.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.converter.ColumnConverter;
import com.lidroid.xutils.db.converter.ColumnConverterFactory;
import com.lidroid.xutils.db.sqlite.ColumnDbType;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DbUtils {

    private static final String TAG = "DbUtils";
    private static final HashMap<String, DbUtils> INSTANCES = new HashMap<>();
    private static final ConcurrentHashMap<Class<?>, TableInfo> TABLES = new ConcurrentHashMap<>();

    private final SQLiteDatabase database;
    private final java.util.Set<Class<?>> createdTables = java.util.Collections.newSetFromMap(new ConcurrentHashMap<Class<?>, Boolean>());
    private boolean debug;
    private boolean allowTransaction;

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    // dbName is a file name under the app's databases folder, or an absolute path. One instance per
    // database file; opening it at a higher dbVersion calls the listener, then stores the version.
    public static synchronized DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        File file = dbName.startsWith(File.separator) ? new File(dbName) : context.getDatabasePath(dbName);
        String key = file.getAbsolutePath();
        DbUtils dbUtils = INSTANCES.get(key);
        if (dbUtils == null || !dbUtils.database.isOpen()) {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            dbUtils = new DbUtils(SQLiteDatabase.openOrCreateDatabase(file, null));
            INSTANCES.put(key, dbUtils);
        }
        int oldVersion = dbUtils.database.getVersion();
        if (oldVersion != dbVersion) {
            // When the stored version differs and the listener is null, this stub leaves the
            // existing tables as they are before storing the new version, whereas real xUtils 2
            // drops every table in that case.
            if (oldVersion != 0 && listener != null) {
                listener.onUpgrade(dbUtils, oldVersion, dbVersion);
            }
            dbUtils.database.setVersion(dbVersion);
        }
        return dbUtils;
    }

    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void close() {
        synchronized (DbUtils.class) {
            INSTANCES.values().remove(this);
        }
        database.close();
    }

    // ---- raw SQL ----

    public void execNonQuery(String sql) throws DbException {
        debugSql(sql);
        try {
            database.execSQL(sql);
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    public void execNonQuery(SqlInfo sqlInfo) throws DbException {
        execNonQuery(sqlInfo.getSql());
    }

    public Cursor execQuery(String sql) throws DbException {
        debugSql(sql);
        try {
            return database.rawQuery(sql, null);
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    // ---- tables ----

    public boolean tableIsExist(Class<?> entityType) throws DbException {
        TableInfo table = table(entityType);
        Cursor cursor = execQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name='" + table.name.replace("'", "''") + "'");
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        TableInfo table = table(entityType);
        // This instance remembers each created entity type, so a table dropped later through
        // execNonQuery is not recreated, and later writes for that type fail. Real xUtils 2 checks
        // sqlite_master on every call and recreates the table.
        if (createdTables.contains(entityType)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.name).append("\" (");
        for (int i = 0; i < table.columns.size(); i++) {
            ColumnInfo column = table.columns.get(i);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append('"').append(column.name).append("\" ").append(column.dbType.name());
            if (column == table.id) {
                sql.append(table.autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        sql.append(')');
        execNonQuery(sql.toString());
        createdTables.add(entityType);
    }

    // ---- queries ----

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        TableInfo table = table(selector.getEntityType());
        if (!tableIsExist(selector.getEntityType())) {
            return null;
        }
        List<T> result = new ArrayList<>();
        Cursor cursor = execQuery(selector.toSql(table.name, "*"));
        try {
            while (cursor.moveToNext()) {
                result.add((T) table.read(cursor));
            }
        } catch (DbException e) {
            throw e;
        } catch (Throwable e) {
            throw new DbException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> list = findAll(selector.limit(1));
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public <T> T findFirst(Class<T> entityType) throws DbException {
        return findFirst(Selector.from(entityType));
    }

    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        TableInfo table = table(entityType);
        if (table.id == null) {
            throw new DbException("no id column in " + entityType.getName());
        }
        return findFirst(Selector.from(entityType).where(table.id.name, "=", idValue));
    }

    public long count(Selector selector) throws DbException {
        TableInfo table = table(selector.getEntityType());
        if (!tableIsExist(selector.getEntityType())) {
            return 0;
        }
        Cursor cursor = execQuery(selector.toSql(table.name, "COUNT(*)"));
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public long count(Class<?> entityType) throws DbException {
        return count(Selector.from(entityType));
    }

    // ---- writes ----

    // Inserts the entity; an autoincrement id is written back to it.
    public void save(Object entity) throws DbException {
        TableInfo table = table(entity.getClass());
        createTableIfNotExist(entity.getClass());
        // Here save reads last_insert_rowid and writes it into the entity whenever the id column
        // was left out of the INSERT. Real xUtils 2 save leaves the entity's id untouched and does
        // that write-back only in saveBindingId.
        insert(table, entity, "INSERT", !table.autoIncrement || table.hasIdValue(entity));
    }

    // Inserts the entity with the id it carries.
    public void saveBindingId(Object entity) throws DbException {
        createTableIfNotExist(entity.getClass());
        // Here saveBindingId always inserts the id the entity carries, so an autoincrement
        // primitive id of 0 is stored as 0 rather than generated, and the method returns nothing.
        // Real xUtils 2 leaves an autoincrement id out, writes the generated id back and returns a
        // boolean.
        insert(table(entity.getClass()), entity, "INSERT", true);
    }

    public void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        beginTransaction();
        try {
            for (Object entity : entities) {
                save(entity);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    // Replaces the row with the entity's id, or inserts it when it has none yet.
    public void saveOrUpdate(Object entity) throws DbException {
        TableInfo table = table(entity.getClass());
        createTableIfNotExist(entity.getClass());
        if (table.id != null && (!table.autoIncrement || table.hasIdValue(entity))) {
            insert(table, entity, "REPLACE", true);
        } else {
            insert(table, entity, "INSERT", false);
        }
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        beginTransaction();
        try {
            for (Object entity : entities) {
                saveOrUpdate(entity);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    // Updates the row with the entity's id; only the named columns when names are given.
    public void update(Object entity, String... updateColumnNames) throws DbException {
        TableInfo table = table(entity.getClass());
        if (table.id == null) {
            throw new DbException("no id column in " + entity.getClass().getName());
        }
        update(entity, WhereBuilder.b(table.id.name, "=", table.id.get(entity)), updateColumnNames);
    }

    public void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
        TableInfo table = table(entity.getClass());
        createTableIfNotExist(entity.getClass());
        List<String> names = updateColumnNames == null ? null : Arrays.asList(updateColumnNames);
        StringBuilder sql = new StringBuilder("UPDATE \"").append(table.name).append("\" SET ");
        List<Object> args = new ArrayList<>();
        for (ColumnInfo column : table.columns) {
            if (column == table.id || (names != null && !names.isEmpty() && !names.contains(column.name))) {
                continue;
            }
            if (!args.isEmpty()) {
                sql.append(", ");
            }
            sql.append('"').append(column.name).append("\"=?");
            args.add(column.columnValue(entity));
        }
        if (args.isEmpty()) {
            return;
        }
        if (whereBuilder != null && whereBuilder.getWhereItemSize() > 0) {
            sql.append(" WHERE ").append(whereBuilder);
        }
        exec(sql.toString(), args.toArray());
    }

    public void updateAll(List<?> entities, String... updateColumnNames) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        beginTransaction();
        try {
            for (Object entity : entities) {
                update(entity, updateColumnNames);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public void delete(Object entity) throws DbException {
        TableInfo table = table(entity.getClass());
        if (table.id == null) {
            throw new DbException("no id column in " + entity.getClass().getName());
        }
        deleteById(entity.getClass(), table.id.get(entity));
    }

    public void deleteById(Class<?> entityType, Object idValue) throws DbException {
        TableInfo table = table(entityType);
        if (table.id == null) {
            throw new DbException("no id column in " + entityType.getName());
        }
        delete(entityType, WhereBuilder.b(table.id.name, "=", idValue));
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        if (!tableIsExist(entityType)) {
            return;
        }
        String sql = "DELETE FROM \"" + table(entityType).name + "\"";
        if (whereBuilder != null && whereBuilder.getWhereItemSize() > 0) {
            sql += " WHERE " + whereBuilder;
        }
        execNonQuery(sql);
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    public void deleteAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        beginTransaction();
        try {
            for (Object entity : entities) {
                delete(entity);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    // ---- internals ----

    private void insert(TableInfo table, Object entity, String verb, boolean withId) throws DbException {
        StringBuilder sql = new StringBuilder(verb).append(" INTO \"").append(table.name).append("\" (");
        StringBuilder marks = new StringBuilder();
        List<Object> args = new ArrayList<>();
        for (ColumnInfo column : table.columns) {
            if (column == table.id && !withId) {
                continue;
            }
            if (!args.isEmpty()) {
                sql.append(", ");
                marks.append(", ");
            }
            sql.append('"').append(column.name).append('"');
            marks.append('?');
            args.add(column.columnValue(entity));
        }
        sql.append(") VALUES (").append(marks).append(')');
        exec(sql.toString(), args.toArray());
        if (table.id != null && !withId) {
            Cursor cursor = execQuery("SELECT last_insert_rowid()");
            try {
                if (cursor.moveToFirst()) {
                    table.id.setLong(entity, cursor.getLong(0));
                }
            } finally {
                cursor.close();
            }
        }
    }

    private void exec(String sql, Object[] args) throws DbException {
        debugSql(sql);
        try {
            database.execSQL(sql, args);
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    private void beginTransaction() {
        if (allowTransaction) {
            database.beginTransaction();
        }
    }

    private void setTransactionSuccessful() {
        if (allowTransaction) {
            database.setTransactionSuccessful();
        }
    }

    private void endTransaction() {
        if (allowTransaction) {
            database.endTransaction();
        }
    }

    private void debugSql(String sql) {
        if (debug) {
            Log.d(TAG, sql);
        }
    }

    private static TableInfo table(Class<?> entityType) {
        TableInfo table = TABLES.get(entityType);
        if (table == null) {
            table = new TableInfo(entityType);
            TABLES.put(entityType, table);
        }
        return table;
    }

    private static final class TableInfo {
        final Class<?> type;
        final String name;
        final List<ColumnInfo> columns = new ArrayList<>();
        final Map<String, ColumnInfo> byName = new HashMap<>();
        ColumnInfo id;
        boolean autoIncrement;

        TableInfo(Class<?> type) {
            this.type = type;
            Table table = type.getAnnotation(Table.class);
            this.name = table != null && table.name().length() > 0 ? table.name() : type.getName().replace('.', '_');

            List<Field> fields = new ArrayList<>();
            boolean annotated = false;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    fields.add(field);
                    annotated |= field.isAnnotationPresent(Column.class);
                }
            }
            Field idField = null;
            for (Field field : fields) {
                if (field.isAnnotationPresent(Id.class)) {
                    idField = field;
                    break;
                }
            }
            if (idField == null) {
                for (Field field : fields) {
                    String columnName = columnName(field);
                    if ("id".equals(columnName) || "_id".equals(columnName)) {
                        idField = field;
                        break;
                    }
                }
            }
            for (Field field : fields) {
                // Once any field in the hierarchy has @Column, this stub skips every other field
                // except the id. Real xUtils 2 maps every non-static field of a supported type and
                // uses @Column only to name the column.
                boolean mapped = field == idField || (annotated ? field.isAnnotationPresent(Column.class) : ColumnInfo.dbType(field.getType()) != null);
                if (!mapped || byName.containsKey(columnName(field))) {
                    continue;
                }
                ColumnInfo column = new ColumnInfo(field, columnName(field));
                if (column.dbType == null) {
                    continue;
                }
                columns.add(column);
                byName.put(column.name, column);
                if (field == idField) {
                    id = column;
                }
            }
            if (id != null) {
                Class<?> idType = id.field.getType();
                boolean integral = idType == int.class || idType == Integer.class || idType == long.class || idType == Long.class;
                autoIncrement = integral && !id.field.isAnnotationPresent(NoAutoIncrement.class);
                if (autoIncrement) {
                    id.dbType = ColumnDbType.INTEGER;
                }
            }
        }

        private static String columnName(Field field) {
            Column column = field.getAnnotation(Column.class);
            return column != null && column.column().length() > 0 ? column.column() : field.getName();
        }

        boolean hasIdValue(Object entity) throws DbException {
            Object value = id == null ? null : id.get(entity);
            return value != null && !(value instanceof Number && ((Number) value).longValue() == 0);
        }

        Object read(Cursor cursor) throws Exception {
            java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object entity = constructor.newInstance();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                ColumnInfo column = byName.get(cursor.getColumnName(i));
                if (column != null) {
                    column.set(entity, cursor, i);
                }
            }
            return entity;
        }
    }

    private static final class ColumnInfo {
        final Field field;
        final String name;
        ColumnDbType dbType;

        ColumnInfo(Field field, String name) {
            this.field = field;
            this.name = name;
            this.dbType = dbType(field.getType());
            field.setAccessible(true);
        }

        static ColumnDbType dbType(Class<?> type) {
            if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                    || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                    || type == boolean.class || type == Boolean.class || Date.class.isAssignableFrom(type)) {
                return ColumnDbType.INTEGER;
            }
            if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
                return ColumnDbType.REAL;
            }
            if (type == String.class || type == char.class || type == Character.class) {
                return ColumnDbType.TEXT;
            }
            if (type == byte[].class) {
                return ColumnDbType.BLOB;
            }
            ColumnConverter converter = ColumnConverterFactory.getColumnConverter(type);
            return converter != null ? converter.getColumnDbType() : null;
        }

        Object get(Object entity) throws DbException {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        Object columnValue(Object entity) throws DbException {
            return ColumnConverterFactory.toColumnValue(get(entity));
        }

        void setLong(Object entity, long value) throws DbException {
            try {
                Class<?> type = field.getType();
                field.set(entity, type == int.class || type == Integer.class ? (Object) (int) value : (Object) value);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        void set(Object entity, Cursor cursor, int index) throws Exception {
            Class<?> type = field.getType();
            boolean isNull = cursor.isNull(index);
            if (isNull && type.isPrimitive()) {
                return;
            }
            Object value;
            if (isNull) {
                value = null;
            } else if (type == int.class || type == Integer.class) {
                value = cursor.getInt(index);
            } else if (type == long.class || type == Long.class) {
                value = cursor.getLong(index);
            } else if (type == short.class || type == Short.class) {
                value = cursor.getShort(index);
            } else if (type == byte.class || type == Byte.class) {
                value = (byte) cursor.getInt(index);
            } else if (type == boolean.class || type == Boolean.class) {
                value = cursor.getInt(index) != 0;
            } else if (type == float.class || type == Float.class) {
                value = cursor.getFloat(index);
            } else if (type == double.class || type == Double.class) {
                value = cursor.getDouble(index);
            } else if (type == String.class) {
                value = cursor.getString(index);
            } else if (type == char.class || type == Character.class) {
                String s = cursor.getString(index);
                value = s == null || s.isEmpty() ? null : s.charAt(0);
            } else if (type == byte[].class) {
                value = cursor.getBlob(index);
            } else if (Date.class.isAssignableFrom(type)) {
                value = type == java.sql.Date.class ? new java.sql.Date(cursor.getLong(index)) : new Date(cursor.getLong(index));
            } else {
                ColumnConverter converter = ColumnConverterFactory.getColumnConverter(type);
                value = converter == null ? null : converter.getFieldValue(cursor, index);
            }
            if (value != null || !type.isPrimitive()) {
                field.set(entity, value);
            }
        }
    }
}
