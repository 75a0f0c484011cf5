package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Runs one DbTask inside a database transaction, then lets the task hand on its result
 * (DbTask.dispatch).
 */
class DbTransactionTask implements Runnable {
    final DbManager.DbTask task;
    final Context context;

    DbTransactionTask(DbManager.DbTask task, Context context) {
        this.task = task;
        this.context = context;
    }

    @Override
    public void run() {
        SQLiteDatabase db = task.getDatabase();
        db.beginTransaction();
        try {
            task.execute(context, db);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger2.log(e);
        } finally {
            db.endTransaction();
        }
        task.dispatch(context);
    }
}
