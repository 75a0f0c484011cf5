/*
 * Generic data-access layer over ORMLite DAOs for the app's SQLite database. Nearly every public
 * method takes a Context, gets a SQLiteHelperOrm from getHelper, asks it for the Dao of the entity
 * class, and builds and runs one create, query, update or delete. It releases that class's DAO
 * through closeSingle in a finally block; the two removeAll overloads instead build their own
 * SQLiteHelperOrm and close it whole. A SQLException never reaches the caller: each method turns
 * it into -1, false, null or an empty list, as its comments note. Column names are plain strings
 * passed straight to ORMLite's query, update and delete builders, so they must match the mapped
 * column names.
 */
package com.evdanix.video.db;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The type parameter T is the mapped entity class; the methods that take a T instance find the DAO
 * through t.getClass(), so t must not be null.
 */
public class DbHelper<T> {
	
	/**
	 * Lazily created by getInstence and reset to null by recoverHelper; it is a raw DbHelper, so
	 * callers choose T at the use site.
	 */
	public static DbHelper dbHelper;
	
	private final static String TAG = "DbHelper";
	
	/**
	 * Returns the same instance on every call until recoverHelper clears the field; the next call
	 * after that builds a new one.
	 */
	public static DbHelper getInstence(){
		if(dbHelper == null){
			dbHelper = new DbHelper();
		}
		return dbHelper;
	}
	
	/**
	 * 创建
	 * @param t
	 * @param context
	 * @return
	 */
	public int create(T t , Context context){
			SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
			int result = -1;
			try {
				// Dao.create returns the number of rows inserted, so a normal insert of one entity
				// gives 1; a SQLException leaves result at -1.
				result = ((Dao) helper.getDao(t.getClass())).create(t);
			} catch (SQLException e) {
				if(e != null){
					// Logs under the tag "sql" rather than TAG, then falls through to return -1.
					Log.e("sql", e.toString());
				}
			} finally {
				if(helper != null){
					// The finally block releases the DAO for this entity class whether create
					// succeeded or threw.
					helper.closeSingle(t.getClass());
				}
			}
			return result;
	}
	
	
	//根据条件判断该数据库是否存有该数据
	public boolean exists(T t,Map<String, Object> map ,Context context){
		SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
		int size = 0;
		try {
			// queryForFieldValues ANDs together every entry of the map as a column-equals-value
			// match; only the count of matching rows is used here.
			size = helper.getDao(t.getClass()).queryForFieldValues(map).size();
		} catch (SQLException e) {
			// A query failure reads as "not present", so callers cannot tell an error from a
			// missing row.
			return false;
		} finally {
			if(helper != null){
				helper.closeSingle(t.getClass());
			}
		}
		
		if(size > 0){
			return true;
		}
		return false;
	}
	
	/**
	 * 如果档期表单数据不存在那么创建该数据
	 * @param t
	 * @param context
	 * @return
	 */
	public int createIfNotExists(T t , Map<String, Object> map , Context context){
		// Check-then-insert in one method. For example, with map {"id": 5} and a row with id 5
		// already stored, the result is -1; with no match, it is create's row count, normally 1.
		SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
		int result = -1;
		try {
			Dao dao = helper.getDao(t.getClass());
			// The lookup and the insert go through the same Dao, and the insert runs only when no
			// row matches every map entry.
			if(dao.queryForFieldValues(map).size() < 1){
				result = dao.create(t);
			}
		} catch (SQLException e) {
		} finally {
			if(helper != null){
				helper.closeSingle(t.getClass());
			}
		}
		// -1 means either "already existed" or "failed", because the SQLException is swallowed
		// with no logging.
		return result;
	}
	
	
	/**
	 * 根据条件查找,只对一个字段进行eq比较
	 * @param clazz
	 * @param columnName
	 * @param value
	 * @param context
	 * @return
	 */
	public List<T> queryForEq(Class<T> clazz ,String columnName,Object value,Context context){
		// This is the one-column equality query; the overloads below add ordering, a second or
		// third column, or single-result forms.
		SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
		List<T> queryForAll = null;
		try {
			Dao<T, ?> dao = helper.getDao(clazz);
			// Dao.queryForEq matches rows whose column equals value and returns them in the
			// database's natural order.
			queryForAll = dao.queryForEq(columnName, value);
		} catch (SQLException e) {
			// On failure the caller gets a fresh empty list rather than null, so it can iterate
			// the result without a null check.
			return new ArrayList<T>();
		} finally {
			if(helper != null){
				helper.closeSingle(clazz.getClass());
			}
		}
		return queryForAll;
	}
	
	/**
	 * 根据字段查询条件和排序
	 * @param clazz
	 * @param columnName
	 * @param value
	 * @param orderByColumn
	 * @param context
	 * @param isAscending
	 * @return
	 */
	public List<T> queryForEq(Class<T> clazz ,String columnName,Object value,String orderByColumn,Context context,boolean isAscending){
		SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
		List<T> queryForAll = null;
		try {
			Dao<T, ?> dao = helper.getDao(clazz);
			// The ORDER BY is set before the WHERE clause; ORMLite assembles the SQL in its own
			// clause order, so the call order here does not change the statement.
			queryForAll = dao.queryBuilder().orderBy(orderByColumn, isAscending)
									  .where().eq(columnName, value).query();
		} catch (SQLException e) {
			return new ArrayList<T>();
		} finally {
			if(helper != null){
				helper.closeSingle(clazz.getClass());
			}
		}
		return queryForAll;
	}
	
	/**
	 * 查询该高管 等于某一件课或者某一月的列表
	 * @param clazz
	 * @param courseId
	 * @param coursevalue
	 * @param tableId
	 * @param tablevalue
	 * @param context
	 * @return
	 */
	public List<T> queryForEq(Class<T> clazz ,String courseId,Object coursevalue , String tableId , Object tablevalue,Context context){
		SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
		List<T> queryForAll = null;
		try {
			Dao<T, ?> dao = helper.getDao(clazz);
			// Both conditions are joined with AND. For example, ("course_id", 3, "table_id", 9)
			// yields only rows where course_id = 3 and table_id = 9.
			queryForAll = dao.queryBuilder()
					.where()
					.eq(courseId, coursevalue)
					.and()
					.eq(tableId, tablevalue)
					.query();
		} catch (SQLException e) {
			return new ArrayList<T>();
		} finally {
			if(helper != null){
				helper.closeSingle(clazz.getClass());
			}
		}
		return queryForAll;
	}
	
	/**
	 * 根据三个字段进行eq比较查询
	 * @param clazz
	 * @param columnName1
	 * @param value1
	 * @param columnName2
	 * @param value2
	 * @param columnName3
	 * @param value3
	 * @param context
	 * @return
	 */
	public List<T> queryForMoreEq(Class<T> clazz ,String columnName1,Object value1,
				String columnName2,Object value2,String columnName3,Object value3,Context context){
		SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
		List<T> queryForAll = null;
		try {
			Dao<T ,?> dao = helper.getDao(clazz);
			// Three equality tests chained with AND; a row must match all three to be returned,
			// and an empty list means none did or the query failed.
			queryForAll = dao.queryBuilder().where().eq(columnName1, value1)
												.and().eq(columnName2, value2)
												.and().eq(columnName3, value3).query();
		} catch (SQLException e) {
			return new ArrayList<T>();
		} finally {
			if(helper != null){
				helper.closeSingle(clazz.getClass());
			}
		}
		return queryForAll;
	}
	
	
	/**
	 * 删除数据
	 * @param t
	 * @param context
	 * @return
	 */
	public int remove(T t ,Context context){
		SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
		int delete = -1;
		try {
			Dao dao = helper.getDao(t.getClass());
			// Dao.delete(T) removes the row with the same id as the entity and returns the number
			// of rows deleted; on error it stays -1.
			delete = dao.delete(t);
		} catch (SQLException e) {
		} finally {
			if(helper != null){
				helper.closeSingle(t.getClass());
			}
		}
		return delete;
	}
	
	
	/**
	 * 根据id删除
	 * @param t
	 * @param videoID
	 * @param context
	 * @return
	 */
	 public int removeById(T t,int videoID,Context context){
		 SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
		  int result = -1;
		 try {
			Dao dao = helper.getDao(t.getClass());
			DeleteBuilder deleteBuilder = dao.deleteBuilder();
			// Deletes every row whose column named "id" equals videoID, so the entity's mapping
			// must have a column called "id".
			deleteBuilder.where().eq("id", videoID);
			deleteBuilder.delete();
			// result becomes 1 once the delete statement runs, whatever number of rows it removed;
			// only a SQLException leaves -1.
			result = 1;
		} catch (SQLException e) {
		}finally{
			if(helper != null){
				helper.closeSingle(t.getClass());
			}
		}
		return result;
	}
	 
	 /**删除
	  * @param clazz
	  * @param columnName
	  * @param value
	  * @param context
	  * @return
	  */
	public int removeBywhere(Class<T> clazz, String columnName, int value, Context context) {
		SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
		int result = -1;
		try {
			Dao<T, ?> dao = helper.getDao(clazz);
			DeleteBuilder<T, ?> deleteBuilder = dao.deleteBuilder();
			// Equality delete on an int column; as with removeById, the return value is 1 on
			// completion, not a row count.
			deleteBuilder.where().eq(columnName, value);
			deleteBuilder.delete();
			// A call with no matching rows still returns 1, because only the absence of an
			// exception is reported.
			result = 1;
		} catch (SQLException e) {
		}finally{
			if(helper != null){
				helper.closeSingle(clazz);
			}
		}
		return result;
	}
	
	//根据条件lt，进行删除
	public int removeBywhere(Class<T> clazz, String lastCompletedTime, Object value, Context context) {
		SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
		int result = -1;
		try {
			Dao<T, ?> dao = helper.getDao(clazz);
			DeleteBuilder<T, ?> deleteBuilder = dao.deleteBuilder();
			// Uses a strict less-than, so a row whose column equals value is kept. For example,
			// with value 100, rows with 99 are removed and rows with 100 remain.
			deleteBuilder.where().lt(lastCompletedTime, value);
			deleteBuilder.delete();
			result = 1;
		} catch (SQLException e) {
		}finally{
			if(helper != null){
				helper.closeSingle(clazz);
			}
		}
		return result;
	}
	
	
	/**
	 * 删除所有
	 * @param clazz
	 * @param context
	 * @return
	 */
	public int removeAll(Class<T> clazz ,Context context){
		// Builds its own SQLiteHelperOrm instead of using getHelper, so it is released with
		// close() rather than closeSingle.
		SQLiteHelperOrm helper = new SQLiteHelperOrm(context);
		int result = -1;
		try {
			Dao<T, ?> dao = helper.getDao(clazz);
			// Loads every row first and then deletes that collection, so the return value is the
			// number of rows deleted; an empty table gives 0.
			result = dao.delete(dao.queryForAll());
		} catch (SQLException e) {
			result = -1;
		}finally{
			if (helper != null) {
				// Closes this private helper instance as a whole.
				helper.close();
			}
		}
		return result;
	}
	
	/**
	 * 删除list的集合
	 * @param clazz
	 * @param context
	 * @return
	 */
	public int removeAll(Class<T> clazz ,List<T> ts,Context context){
		SQLiteHelperOrm helper = new SQLiteHelperOrm(context);
		int result = -1;
		try {
			Dao<T, ?> dao = helper.getDao(clazz);
			// Deletes the given entities by their ids and returns ORMLite's deleted-row count, or
			// -1 on failure.
			result = dao.delete(ts);
		} catch (SQLException e) {
			result = -1;
		}finally{
			if (helper != null) {
				helper.close();
			}
		}
		return result;
	}
	
	
	/**
	 * update
	 * @param clazz
	 * @param contentValues
	 * @param whereColumnName
	 * @param whereValue
	 * @param andColumnName
	 * @param andValue
	 * @param context
	 * @return
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB) @SuppressWarnings("unchecked")
	public int update(Class<T> clazz ,ContentValues contentValues,String whereColumnName,
			Object whereValue,String andColumnName,int andValue,Context context){
		SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
		try {
			Dao<T, ?> dao = helper.getDao(clazz);
			UpdateBuilder<T, ?> updateBuilder = dao.updateBuilder();
			// The WHERE clause joins two equalities with AND. For example, contentValues {"state":
			// 2} with ("id", 7, "type", 1) produces SET state = 2 on rows where id = 7 and type =
			// 1.
			updateBuilder.where().eq(whereColumnName, whereValue).and().eq(andColumnName, andValue);
			// ContentValues.keySet needs API level 11, which is why this method and the other two
			// ContentValues updates carry the Honeycomb TargetApi annotation; each key is applied
			// as a column name.
			Iterator<String> iterator = contentValues.keySet().iterator();
			while(iterator.hasNext()){
				String key = iterator.next();
				updateBuilder.updateColumnValue(key, contentValues.get(key));
			}
			// Returns the number of rows ORMLite reports updated, or -1 when the statement throws.
			return updateBuilder.update();
		} catch (SQLException e) {
			return -1;
		} finally {
			if(helper != null){
				helper.closeSingle(clazz.getClass());
			}
		}
		
	}
	
	
	/**
	 * update
	 * @param clazz
	 * @param contentValues
	 * @param whereColumnName
	 * @param whereValue
	 * @param context
	 * @return
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public int update( Class<T> clazz ,ContentValues contentValues,String whereColumnName,Object whereValue,Context context){
		SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
		try {
			Dao<T, ?> dao = helper.getDao(clazz);
			UpdateBuilder<T, ?> updateBuilder = dao.updateBuilder();
			// le joined by OR with eq on the same column and value selects every row whose column
			// is at or below whereValue. For example, whereValue 10 updates rows holding 10, 9 and
			// lower.
			updateBuilder.where().le(whereColumnName, whereValue).or().eq(whereColumnName, whereValue);
			Iterator<String> iterator = contentValues.keySet().iterator();
			while(iterator.hasNext()){
				String key = iterator.next();
				updateBuilder.updateColumnValue(key, contentValues.get(key));
			}
			return updateBuilder.update();
		} catch (SQLException e) {
			return -1;
		} finally {
			if(helper != null){
				helper.closeSingle(clazz.getClass());
			}
		}
		
	}
	
	/**
	 * update
	 * @param clazz
	 * @param contentValues
	 * @param whereColumnName
	 * @param whereValue
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB) @SuppressWarnings("unchecked")
	public int updateEq(Class<T> clazz ,ContentValues contentValues,String whereColumnName ,Object whereValue,Context context){
		
		SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
		try {
			Dao<T, ?> dao = helper.getDao(clazz);
			UpdateBuilder<T, ?> updateBuilder = dao.updateBuilder();
			// Single equality filter; otherwise it builds the same SET list from contentValues as
			// the other ContentValues updates.
			updateBuilder.where().eq(whereColumnName, whereValue);
			Iterator<String> iterator = contentValues.keySet().iterator();
			while(iterator.hasNext()){
				String key = iterator.next();
				updateBuilder.updateColumnValue(key, contentValues.get(key));
			}
			return updateBuilder.update();
		} catch (SQLException e) {
			return -1;
		} finally {
			if(helper != null){
				helper.closeSingle(clazz.getClass());
			}
		}
		
	}
	
	/**
	 * update
	 * @param t
	 * @return
	 */
	public int update(T t,Context context){
		SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
		try {
			Dao dao = helper.getDao(t.getClass());
			// Dao.update(T) writes all mapped fields of the entity to the row with its id and
			// returns the rows changed; -1 signals failure.
			return dao.update(t);
		} catch (SQLException e) {
			return -1;
		} finally {
			if(helper != null){
				helper.closeSingle(t.getClass());
			}
		}
		
	}
	
	/**
	 * 有就update.没有就insert
	 * @param t
	 */
	public void createOrupdate(T t,Context context){
		SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
		try {
			Dao dao = helper.getDao(t.getClass());
			// createOrUpdate inserts when no row has this entity's id and updates it otherwise;
			// the method returns nothing, so failures are visible only in the printed stack trace.
			dao.createOrUpdate(t);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if(helper != null){
				helper.closeSingle(t.getClass());
			}
		}
	}

	/**
	 * 查询所有
	 * @param clazz
	 * @param context
	 * @return
	 */
	public List<T> queryForAll(Class<T> clazz ,Context context){
		SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
		List<T> queryForAll = null;
		try {
			Dao<T, ?> dao = helper.getDao(clazz);
			// Returns every row of the table, or an empty list if the query throws.
			queryForAll = dao.queryForAll();
		} catch (SQLException e) {
			return new ArrayList<T>();
		} finally {
			if(helper != null){
				helper.closeSingle(clazz);
			}
		}
		return queryForAll;
	}
	
	
	public List<T> queryForAll(Class<T> clazz ,String columnName,boolean isAscending ,Context context){
		SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
		List<T> queryForAll = null;
		try {
			Dao<T, ?> dao = helper.getDao(clazz);
			// Same as queryForAll with an ORDER BY on the given column; isAscending false gives
			// descending order.
			queryForAll = dao.queryBuilder().orderBy(columnName, isAscending).query();
		} catch (SQLException e) {
			return new ArrayList<T>();
		} finally {
			if(helper != null){
				helper.closeSingle(clazz.getClass());
			}
		}
		return queryForAll;
		
	}
	
	/**
	 * 根据条件查询
	 * @param clazz
	 * @param columnName1
	 * @param isAscending1
	 * @param columnName2
	 * @param value2
	 * @param columnName3
	 * @param value3
	 * @param context
	 * @return
	 */
	public T queryForOneEq(Class<T> clazz , String columnName1,boolean isAscending1,String columnName2 ,int value2,String columnName3,int value3,Context context){
		SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
		try {
			Dao<T, ?> dao = helper.getDao(clazz);
			// Orders by columnName1 and filters on two int equalities, then keeps only the first
			// row of the full result list.
			List<T> query = dao.queryBuilder().orderBy(columnName1, isAscending1).where().eq(columnName2, value2).and().eq(columnName3, value3).query();
			// Returns null both when nothing matches and when the query throws, so callers must
			// null-check.
			if(query != null && query.size() > 0){
				return query.get(0);
			}
		} catch (SQLException e) {
		} finally {
			if(helper != null){
				helper.closeSingle(clazz.getClass());
			}
		}
		return null;
	}
	
	
	/**
	 * 根据条件查询和排序和分组
	 * @param clazz
	 * @param orderByColumn
	 * @param isAscending
	 * @param groupByColumn
	 * @param columnName1
	 * @param value1
	 * @param columnName2
	 * @param value2
	 * @param context
	 * @return
	 */
	public List<T> queryForOrderByEq(Class<T> clazz , String orderByColumn,boolean isAscending,String groupByColumn,
			String columnName1,int value1,String columnName2,int value2,Context context){
		SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
		List<T> query = null;
		try {
			Dao<T, ?> dao = helper.getDao(clazz);
			QueryBuilder<T, ?> queryBuilder = dao.queryBuilder();
			Where<T, ?> where = queryBuilder.where();
			where.eq(columnName1, value1).and().eq(columnName2, value2);
			// Applies the ORDER BY, GROUP BY and DISTINCT to the already-built AND filter. Unlike
			// the other list queries, a SQLException here leaves query null, so the method returns
			// null rather than an empty list.
			query = queryBuilder.orderBy(orderByColumn, isAscending).groupBy(groupByColumn).distinct().query();
		} catch (SQLException e) {
		} finally {
			if(helper != null){
				helper.closeSingle(clazz.getClass());
			}
		}
		return query;
	}
	
	
	
	public T queryForOne(Class<T> clazz ,String columnName,boolean isAscending ,Context context){
		SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
		T t = null;
		try {
			Dao<T, ?> dao = helper.getDao(clazz);
			// queryForFirst returns the first row in the requested order, or null for an empty
			// table; for example, ordering a time column descending yields the newest row.
			t = dao.queryBuilder().orderBy(columnName, isAscending).queryForFirst();
		} catch (SQLException e) {
			return null;
		} finally {
			if(helper != null){
				helper.closeSingle(clazz.getClass());
			}
		}
		return t;
	}
	
	public T queryForOne(Class<T> clazz ,String columnName1,boolean isAscending1 ,String columnName2,int value,Context context){
		SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
		T t = null;
		try {
			Dao<T, ?> dao = helper.getDao(clazz);
			QueryBuilder<T, ?> queryBuilder = dao.queryBuilder();
			// The equality filter goes on the builder's WHERE, and then the ordering picks which
			// matching row comes first.
			queryBuilder.where().eq(columnName2, value);
			t = queryBuilder.orderBy(columnName1, isAscending1).queryForFirst();
		} catch (SQLException e) {
			return null;
		} finally {
			if(helper != null){
				helper.closeSingle(clazz.getClass());
			}
		}
		return t;
	}
	
	/**
	 * 根据某个字段的多个id来进行查询
	 * @param clazz
	 * @param context
	 * @param idColumnName		表中存在的id列名
	 * @param videoID			表中存在的id列名的多个id值
	 * @return
	 */
	public List<T> queryForIn(Class<T> clazz ,String orderLastComplaetedTime,boolean isAscending ,String groupByTableId, String idColumnName,Context context , Object... videoID){
		SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
		List<T> query = null;
		try {
			Dao<T, ?> dao = helper.getDao(clazz);
			QueryBuilder<T, ?> queryBuilder = dao.queryBuilder();
			Where<T, ?> where = queryBuilder.where();
			where.in(idColumnName, (Object[])videoID);
			// Rows are then grouped by groupByTableId and made DISTINCT, so the result has at most
			// one row per group value.
			query = queryBuilder.orderBy(orderLastComplaetedTime, isAscending).groupBy(groupByTableId).distinct().query();
		} catch (SQLException e) {
			e.printStackTrace();
			return new ArrayList<T>();
		}finally{
			if(helper != null){
				helper.closeSingle(clazz.getClass());
			}
		}
		
		return query;
	}
	
	/**
	 * 查询第一个匹配到的结果,进行eq比较
	 * @param clazz
	 * @param columnName
	 * @param isAscending
	 * @param tableColumnId VideoId  tableId
	 * @param context
	 * @param value
	 * @return
	 */
	public T queryForEq(Class<T> clazz , String columnName,boolean isAscending
			,String tableColumnId,Context context,int value){
		SQLiteHelperOrm helper  = SQLiteHelperOrm.getHelper(context);
		T queryForFirst = null;
		try {
			Dao<T, ?> dao = helper.getDao(clazz);
			QueryBuilder<T, ?> queryBuilder = dao.queryBuilder();
			Where<T, ?> where = queryBuilder.where();
			where.eq(tableColumnId, value);
			queryForFirst = queryBuilder.orderBy(columnName, isAscending).queryForFirst();
		} catch (SQLException e) {
		e.printStackTrace();
		}finally{
			if(helper != null){
			helper.closeSingle(clazz.getClass());
			}
		}
		return queryForFirst;
	}
	
	/**
	 * 查询第一个匹配到的结果,进行eq比较
	 * @param clazz
	 * @param columnName
	 * @param isAscending
	 * @param columnName2
	 * @param value2
	 * @param columnName3
	 * @param value3
	 * @param context
	 * @return
	 */
	public T queryForEq(Class<T> clazz,String columnName,boolean isAscending,String columnName2,int value2,String columnName3,Context context,int value3){
		SQLiteHelperOrm helper  = SQLiteHelperOrm.getHelper(context);
		T queryForFirst = null;
		try {
			Dao<T, ?> dao = helper.getDao(clazz);
			QueryBuilder<T, ?> queryBuilder = dao.queryBuilder();
			Where<T, ?> where = queryBuilder.where();
			where.eq(columnName3, value3).and().in(columnName2, value2);
			queryForFirst = queryBuilder.orderBy(columnName, isAscending).queryForFirst();
		} catch (SQLException e) {
		e.printStackTrace();
		}finally{
			if(helper != null){
			helper.closeSingle(clazz.getClass());
			}
		}
		return queryForFirst;
	}
	
	/**
	 * 
	 * @param clazz
	 * @param columnName
	 * @param isAscending
	 * @param videoId		videoId的列名
	 * @param videoTableId	table_id的列名
	 * @param tableId		表的id
	 * @param context
	 * @param videoIDs		videoId的集合
	 * @return
	 */
	public T queryForIn(Class<T> clazz,String columnName,boolean isAscending,String videoId,String videoTableId,
								int tableId,Context context,List<T> videoIDs){
		SQLiteHelperOrm helper  = SQLiteHelperOrm.getHelper(context);
		T queryForFirst = null;
		try {
			Dao<T, ?> dao = helper.getDao(clazz);
			QueryBuilder<T, ?> queryBuilder = dao.queryBuilder();
			Where<T, ?> where = queryBuilder.where();
			where.eq(videoTableId, tableId).and().in(videoId, videoIDs);
			queryForFirst = queryBuilder.orderBy(columnName, isAscending).queryForFirst();
		} catch (SQLException e) {
		e.printStackTrace();
		}finally{
			if(helper != null){
			helper.closeSingle(clazz.getClass());
			}
		}
		return queryForFirst;
	}
	
	/**
	 * 查询中间表的数据
	 * @param clazz
	 * @param columnName	order by 的名字
	 * @param isAscending   是否是顺序排序
	 * @param groupByColumn     按哪个字段来分组
	 * @param context
	 * @return
	 */
	public List<T> queryForAll(Class<T> clazz ,String columnName,boolean isAscending ,String groupByColumn,Context context){
		SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
		List<T> queryForAll = null;
		try {
			Dao<T, ?> dao = helper.getDao(clazz);
			// Orders, groups and applies DISTINCT over the whole table with no WHERE clause; a
			// failure returns an empty list.
			queryForAll = dao.queryBuilder().orderBy(columnName, isAscending).groupBy(groupByColumn).distinct().query();
		} catch (SQLException e) {
			return new ArrayList<T>();
		}finally{
			if(helper != null){
				helper.closeSingle(clazz.getClass());
			}
		}
		return queryForAll;
		
	}
	
	/**
	 * 查询中间表的数据
	 * @param clazz
	 * @param orderByColumnName 	排序的字段名
	 * @param isAscending			是否顺序排序。
	 * @param groupByColumn			groupBy的字段名
	 * @param columnName			查询条件的字段名
	 * @param value				查询条件的字段值
	 * @param context
	 * @return
	 */
	public List<T> queryForAll(Class<T> clazz ,String orderByColumnName,boolean isAscending ,String groupByColumn,String columnName,int value,Context context){
		SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
		List<T> queryForAll = null;
		try {
			Dao<T, ?> dao = helper.getDao(clazz);
			QueryBuilder<T, ?> queryBuilder = dao.queryBuilder();
			// Ordering, filtering and grouping are set on the same builder in separate steps, and
			// query() then runs them as one SELECT.
			queryBuilder.orderBy(orderByColumnName, isAscending);
			Where<T, ?> where = queryBuilder.where();
			where.eq(columnName, value);
			// Groups the filtered rows by groupByColumn with no DISTINCT, unlike the overload
			// above.
			queryBuilder.groupBy(groupByColumn);
			queryForAll = queryBuilder.query();
		} catch (SQLException e) {
			return new ArrayList<T>();
		}finally{
			if(helper != null){
				helper.closeSingle(clazz.getClass());
			}
		}
		return queryForAll;
		
	}
	
	/**
	 * @param clazz
	 * @return
	 */
	public List<T> queryForAll(Class<T> clazz ,String orderTime,boolean isAscending ,
			String tableIdColumnName , String tableId,Context context){
		SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
		List<T> queryForAll = null;
		try {
			Dao<T, ?> dao = helper.getDao(clazz);
			QueryBuilder<T, ?> queryBuilder = dao.queryBuilder();
			Where<T, ?> where = queryBuilder.where();
			where.eq(tableIdColumnName, tableId);
			queryForAll = queryBuilder.orderBy(orderTime, isAscending).distinct().query();
		} catch (SQLException e) {
			return new ArrayList<T>();
		}finally{
			if(helper != null){
				helper.closeSingle(clazz.getClass());
			}
		}
		return queryForAll;
	}
	
	
	/**
	 * @param clazz
	 * @return
	 */
	public List<T> queryForAll(Class<T> clazz ,String orderTime,boolean isAscending ,
			String tableIdColumnName , String tableId,
			String courseIdColumnName,Context context){
		SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
		List<T> queryForAll = null;
		try {
			Dao<T, ?> dao = helper.getDao(clazz);
			QueryBuilder<T, ?> queryBuilder = dao.queryBuilder();
			Where<T, ?> where = queryBuilder.where();
			where.eq(tableIdColumnName, tableId).and().isNotNull(courseIdColumnName);
			queryForAll = queryBuilder.orderBy(orderTime, isAscending).distinct().query();
			
		} catch (SQLException e) {
			return new ArrayList<T>();
		}finally{
			if(helper != null){
				helper.closeSingle(clazz.getClass());
			}
		}
		return queryForAll;
	}
	
	
	/**
	 * @param clazz
	 * @return
	 */
	public List<T> queryForAll(Class<T> clazz,long offsetPosition,String orderTime,boolean isAscending ,
			String tableIdColumnName , String tableId,
			String courseIdColumnName,Context context){
		SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
		List<T> queryForAll = null;
		try {
			Dao<T, ?> dao = helper.getDao(clazz);
			QueryBuilder<T, ?> queryBuilder = dao.queryBuilder();
			Where<T, ?> where = queryBuilder.where();
			where.eq(tableIdColumnName, tableId).and().isNotNull(courseIdColumnName);
			// offsetPosition is given to limit, so it caps how many rows come back. For example,
			// 20 returns at most the first 20 rows in the requested order.
			queryForAll = queryBuilder.orderBy(orderTime, isAscending).distinct().limit(offsetPosition).query();
			
		} catch (SQLException e) {
			return new ArrayList<T>();
		}finally{
			if(helper != null){
				helper.closeSingle(clazz.getClass());
			}
		}
		return queryForAll;
	}

	
	
	
	/**
	 * 查询多个，并进行别的条件筛选 
	 * @param clazz
	 * @param columnName		order by列名
	 * @param isAscending		是否顺序order
	 * @param orderByColumnName groupBy的列名
	 * @param queryColumnName   条件筛选的列名
	 * @param queryColumnValue  条件筛选的列值
	 * @param idColumnName			表中存在的id列名
	 * @param context
	 * @param videoID           多个视频id值
	 * @return
	 */
	public List<T> queryAllForIn(Class<T> clazz ,String columnName,boolean isAscending ,String orderByColumnName, 
			String queryColumnName,int queryColumnValue,String idColumnName,Context context , List<T> videoID){
		SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
		List<T> query = null;
		try {
			Dao<T, ?> dao = helper.getDao(clazz);
			QueryBuilder<T, ?> queryBuilder = dao.queryBuilder();
			Where<T, ?> where = queryBuilder.where();
			where.in(idColumnName, videoID).and().eq(queryColumnName, queryColumnValue);
			queryBuilder.orderBy(columnName, isAscending);
			// The parameter named orderByColumnName is used as the GROUP BY column; the ORDER BY
			// comes from columnName.
			queryBuilder.groupBy(orderByColumnName);
			query = queryBuilder.query();
		} catch (SQLException e) {
			e.printStackTrace();
			return new ArrayList<T>();
		}finally{
			if(helper != null){
				helper.closeSingle(clazz.getClass());
			}
		}
		return query;
	}

	
	/**
	 * 按某个字段分组查询所有
	 * @param clazz
	 * @param orderByColumnName groupBy的列名
	 * @param context
	 * @return
	 */
	public List<T> queryAllForGroupBy(Class<T> clazz ,String orderByColumnName, Context context){
		SQLiteHelperOrm helper = SQLiteHelperOrm.getHelper(context);
		List<T> query = null;
		try {
			Dao<T, ?> dao = helper.getDao(clazz);
			QueryBuilder<T, ?> queryBuilder = dao.queryBuilder();
			// Only a GROUP BY is set, so every row of the table is grouped by the given column,
			// with no filter or ordering.
			queryBuilder.groupBy(orderByColumnName);
			query = queryBuilder.query();
		} catch (SQLException e) {
			e.printStackTrace();
			return new ArrayList<T>();
		}finally{
			if(helper != null){
				helper.closeSingle(clazz.getClass());
			}
		}
		return query;
	}
	
	/**
	 * 取消重复单例的状态
	 */
	public void recoverHelper(){
		// Clearing the static field makes the next getInstence build a new DbHelper;
		// SQLiteHelperOrm.recoverHelper is then called to reset that class's own state.
		dbHelper = null;
		SQLiteHelperOrm.recoverHelper();
	}
	
	
}
