package com.evdanix.video.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evdanix.duiavideomiddle.dao.MigrationHelper;
import com.evdanix.video.bean.DaoMaster;
import com.tencent.mars.xlog.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * 用于用户信息库的创建和版本的更新
 */
public class DBOpenHelper extends DaoMaster.OpenHelper{
	
	/**@param name ： 数据库的名称**/
    public DBOpenHelper(Context context, String name) {
        super(context,name);
    }

	/**
	 * onUpgrade(db, oldVersion, newVersion)方法中根据数据库的版本号来决定执行什么操作,
	 * 实现了同一个应用程序不同时期创建的数据库的升级问题

	 数据库升级存在的问题主要是有多个版本alter时候的处理比较麻烦。

	 比如我们现在有一个TableA，他最开始有个字段是FieldA。


		create table TableA (FieldA.....)

	 后来发布新版本时，为了添加一名FieldB，将表字段改成了，

		alter table add FiledB INT;

		create table TableA (FieldA ....., FieldB....)

	 然后版本又往下升级了一次，再次升级后，我们的“数据库”版本是3。

	 而在发布整合了两次版本修改的新版本时，增加了FieldC。这个时候，我们如果不去检查当前数据库版本的情况下，会执行所有的alter语句

	 所以我们需要在修改version2的时候，做一下备份，然后恢复的操作，这样可以避免多个版本之间相同表升级造成的错误
	 * */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
		Log.i(DBOpenHelper.class.getSimpleName(),"db version update from "+oldVersion+" to "+newVersion);

		// Each version step from oldVersion+1 to newVersion is applied in order, so a jump over
		// several versions still goes through every step.
		for(int i = oldVersion + 1; i <= newVersion; ++i) {
			// Only steps to versions 1 and 2 migrate, and both migrate the UserVideoInfo table
			// only; other tables are untouched.
			if (i == 1 || i == 2){
				// The cast assumes the greenDAO Database is a StandardDatabase; any other wrapper
				// throws ClassCastException.
				MigrationHelper.migrate(((StandardDatabase) db).getSQLiteDatabase(),
						com.evdanix.video.bean.UserVideoInfoDao.class);
			}
		}
    }

	/**
	 * The file is shared with the middle layer's store (same name, same version), which may have made it
	 * without this store's tables: the missing ones are made on open.
	 */
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		DaoMaster.createAllTables(new StandardDatabase(db), true);
	}

	/**
	 * 手动降级数据库
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		super.onDowngrade(db, oldVersion, newVersion);

		Log.e(DBOpenHelper.class.getSimpleName(),
				"db version onDowngrade from "+oldVersion+" to "+newVersion);

		// When oldVersion is 0 the method returns before the step loop.
		if(oldVersion == 0) {
			return;
		}

		for(int i = oldVersion; i > newVersion; --i) {
		}
	}
    
}
