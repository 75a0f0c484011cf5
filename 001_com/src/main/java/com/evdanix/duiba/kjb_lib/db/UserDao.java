/*
 * Static helpers that read, save and delete User rows through the DbUtils instance from DB.getDB.
 * Each one catches DbException and prints its stack trace instead of rethrowing, so a failure
 * shows as a null result or as no change.
 */
package com.evdanix.duiba.kjb_lib.db;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.entity.User;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

public class UserDao {
	 public static User selectUser(Context context) {
		 User user = null;
		 try {
			 DbUtils db=DB.getDB(context);
			 // A null database yields a null user rather than a query.
			 if (db!=null) {
				 // This takes the first User row with no filter or ordering, or null when there is
				 // none.
				 user = db.findFirst(Selector.from(User.class));
			 }
		} catch (DbException e) {
			e.printStackTrace();
		}
		 return user;
	 }
	 public static void saveOrUpUser(Context context,User user) {
		 try {
			 DB.getDB(context).saveOrUpdate(user);
		} catch (DbException e) {
			e.printStackTrace();
		}
	 }
	 public static void deleteAllUser(Context context){
		 try {
			 DB.getDB(context).deleteAll(User.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	 }
	 public static User selectById(Context context,int id)  {
		 User user = null;
		try {
			// Null comes back both when no row has this id and when the lookup throws.
			user = DB.getDB(context).findById(User.class, id);
		} catch (DbException e) {
			e.printStackTrace();
		}
		 return user;
	 }
}
