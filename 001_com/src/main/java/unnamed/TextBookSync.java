/*
 * Copies downloaded textbook records from the BookDownBean SQLite table into the DAO-managed
 * TextDownBean store, guarded by a stored sync flag. isSyncJiaocai reads the flag and, when it is
 * unset, starts updateTextBook. That method runs updateTextBookDB on an IO thread and sets the
 * flag on the main thread whether the copy completes or fails. updateTextBookDB reads rows with
 * downloadState true and ftype 1, and keeps only those that have a uid and a readNum. It matches
 * those rows by id to the given textbook list, fills in class and textbook fields, and
 * bulk-inserts the matches.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.evdanix.ai_class.entity.TextBookEntity;
import com.evdanix.textdown.TextDownBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class TextBookSync {

    /**
     * Returns the flag as read before any work: false means a copy has just been started
     * asynchronously, not that it has finished.
     */
    public static boolean isSyncJiaocai(List<TextBookEntity> textBookList, int classtype, int classid, String className,String classImg) {
        boolean isSync = ClassTipStateHelper.getTextSyncState(AppContextHolder5.context(), "TEXT_J", false);
        if (!isSync) {
            updateTextBook(textBookList, classtype,classid,className,classImg);
        }
        return isSync;
    }

    /**
     * Counts sqlite_master entries of type table with the trimmed name; a null name or any query
     * exception yields false.
     */
    public static boolean tabbleIsExist(SQLiteDatabase db, String tableName) {
        boolean result = false;
        if (tableName == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            String sql = "select count(*) as c from Sqlite_master  where type ='table' and name = ? ";
            cursor = db.rawQuery(sql, new String[]{tableName.trim()});
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * The Boolean result is ignored, and the flag is set on both completion and error, so a failed
     * copy is not attempted again by isSyncJiaocai.
     */
    private static void updateTextBook(final List<TextBookEntity> textBookList, final int classtype, final int classid, final String className, final String classImg) {
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return updateTextBookDB(textBookList,classtype,classid,className,classImg);
            }
        })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {

            }

            @Override
            public void onError(Throwable e) {
                AppLogger.logger.e("DUIA_DB", "updateTextBook error"+e.getMessage());
                ClassTipStateHelper.setTextSyncState(AppContextHolder5.context(), "TEXT_J", true);

            }

            @Override
            public void onComplete() {
                AppLogger.logger.e("DUIA_DB", "updateTextBook onComplete");
                ClassTipStateHelper.setTextSyncState(AppContextHolder5.context(), "TEXT_J", true);
            }
        });
    }

    private static boolean updateTextBookDB(List<TextBookEntity> textBookList, int classType,int classId,String classname,String classImg) {

        SQLiteDatabase db = null;
        List<TextDownBean> listBean = new ArrayList<>();
        List<TextDownBean> inBeans = new ArrayList<>();
        DatabaseHelper dbHelper = new DatabaseHelper(AppContextHolder5.context(), "duiaApp.db", null, 20);
        db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        AppLogger.e("----------------------------");
        if (tabbleIsExist(db, "BookDownBean")) {
            // Values are bound as strings, so a row matches only if downloadState compares equal
            // to the text true and ftype to 1.
            cursor = db.query("BookDownBean", null, "downloadState = ? and ftype = ? ", new String[]{"true","1"}, null, null, null);
            while (cursor.moveToNext()) {
                TextDownBean bookDownBean = new TextDownBean();

                String uid = cursor.getString(cursor.getColumnIndex("uid"));
                String readNum1 = cursor.getString(cursor.getColumnIndex("readNum"));
                AppLogger.e("----------------------------"+uid+readNum1);

                // Rows lacking uid or readNum are skipped; a non-numeric value throws
                // NumberFormatException, which ends the callable and reaches onError.
                if (!TextUtils.isEmpty(uid)&&!TextUtils.isEmpty(readNum1)) {
                    bookDownBean.setCourseId(Long.parseLong(uid));
                    bookDownBean.setDownState(5);
                    bookDownBean.setFilepath(cursor.getString(cursor.getColumnIndex("filePath")));
                    bookDownBean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    bookDownBean.setDownUrl(cursor.getString(cursor.getColumnIndex("fileUrl")));
                    // The max and last read page both start at the stored readNum.
                    bookDownBean.setMaxReadPageNum(Integer.parseInt(readNum1));
                    bookDownBean.setLastReadPageNum(Integer.parseInt(readNum1));
                    listBean.add(bookDownBean);
                }
            }
            AppLogger.e("----------------------------"+listBean);
            cursor.close();

            // Each bean takes the fields of the first textbook with the same id, and beans with no
            // match are dropped; for example, uids 3 and 7 against textbooks 7 and 9 insert only
            // the bean for 7.
            if (!listBean.isEmpty()) {
                for (TextDownBean bean : listBean) {
                    for (TextBookEntity textbook : textBookList) {
                        if (bean.getCourseId() == textbook.getId()) {
                            bean.setClasstype(classType);
                            bean.setClassId(classId);
                            bean.setClassname(classname);
                            bean.setClassImg(classImg);
                            bean.setCoverUrl(textbook.getCoverUrl());
                            bean.setChiefEditor(textbook.getChiefEditor());
                            bean.setCourseName(textbook.getTitle());
                            bean.setDownType(1);
                            bean.setPackId(textbook.getPackId());
                            inBeans.add(bean);
                            break;
                        }
                    }
                }

                // All matched beans are inserted in a single transaction.
                DaoManager.getInstance().getDaoSession().getTextDownBeanDao().insertInTx(inBeans);

            }
            AppLogger.e("----"+inBeans);
            // True only when at least one bean was inserted; a missing table or no matches yields
            // false.
            if (inBeans.isEmpty()) {
                return false;
            }
            return true;
        }
        return false;
    }
}
