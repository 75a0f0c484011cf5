/*
 * Runs SQLite work for databases named by a string key, which is also read as a file path.
 * addTask, addTasks and submitTask throw IllegalStateException until dbHelperFactory is set. Each
 * key maps to one cached DbHelper, which is bound into a DbTask before the task runs. submitTask
 * runs a task directly on the single-thread executor, addTasks groups a list by key into
 * BatchDbTasks, and addTask parks a task in pendingTasks and schedules a RefreshCallback. A task's
 * run() checks its context and helper, then hands a DbTransactionTask to
 * AtomicFileWriter.runLocked; dispatch notifies a chained next task and then calls onFinish.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DbManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DbManager instance;
    private PdfSourceFactory dbHelperFactory;
    /**
     * One DbHelper per task key; addTask and submitTask look up and create entries while holding
     * this map's monitor.
     */
    private final HashMap<String, unnamed.DbHelper> helperCache = new HashMap<>();
    private Context context;
    /**
     * Core and maximum size of one with an unbounded queue, so submitted work runs one item at a
     * time in submission order.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 15, TimeUnit.SECONDS, new LinkedBlockingQueue());

    /**
     * Filled by addTask under its own monitor.
     */
    final ArrayList<DbTask> pendingTasks = new ArrayList<>();

    private DbManager(Context context) {
        this.context = context;
    }

    //得到db持有者
    private unnamed.DbHelper getHelper(String key) {
        unnamed.DbHelper helper = null;
        helper = helperCache.get(key);
        if (helper == null) {
            synchronized (helperCache) {
                if (helper == null) {
                    helper = dbHelperFactory.create(this.context, key);
                    helperCache.put(key, helper);
                }
            }
        }
        return helper;
    }

    /**
     * The first caller's Context is kept; later calls return the same instance whatever Context
     * they pass.
     */
    public static DbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * The delay is ConfigManager's int value for the given key, defaulting to 5; the
     * RefreshCallback holds this manager.
     */
    private void scheduleRefresh() {
        StatCallbacks.getInstance(context).schedule(new RefreshCallback(this), ConfigManager.getInstance(this.context)
                .getIntValue(com.xiaomi.push.hl.StatDataProcessFrequency.a(), 5));
    }

    public String getDbPath(String key) {
        return getHelper(key).getTableName();
    }

    public void addTask(DbTask task) {
        if (task == null) return;
        if (dbHelperFactory == null) {
            throw new IllegalStateException("should exec init method first!");
        }
        String key = task.getKey();
        unnamed.DbHelper helper;
        synchronized (helperCache) {
            helper = helperCache.get(key);
            if (helper == null) {
                helper = dbHelperFactory.create(this.context, key);
                helperCache.put(key, helper);
            }
        }
        // Once the executor is shut down the task is dropped without notice, although its helper
        // has already been cached.
        if (executor.isShutdown()) {
            return;
        }
        task.bind(helper, this.context);
        // Every add schedules its own RefreshCallback, so three quick adds schedule three
        // callbacks.
        synchronized (pendingTasks) {
            pendingTasks.add(task);
            scheduleRefresh();
        }
    }

    public void execute(Runnable runnable) {
        if (executor.isShutdown()) {
            return;
        }
        executor.execute(runnable);
    }

    /**
     * Groups tasks by key and runs one BatchDbTask per key. For example, keys a, b, a give two
     * batches, with a's batch holding both a tasks in list order. The order between batches
     * follows HashMap iteration and is not defined.
     */
    public void addTasks(ArrayList<DbTask> tasks) {
        if (dbHelperFactory == null) {
            throw new IllegalStateException("should exec setDbHelperFactory method first!");
        }
        HashMap<String, ArrayList<DbTask>> taskGroup = new HashMap<String, ArrayList<DbTask>>();
        if (executor.isShutdown()) {
            return;
        }
        for (DbTask task : tasks) {
            // Only unbound tasks are bound here; a task bound earlier keeps its helper and
            // context.
            if (task.isInvalid()) {
                task.bind(getHelper(task.getKey()), this.context);
            }
            ArrayList<DbTask> taskArr = taskGroup.get(task.getKey());
            if (taskArr == null) {
                taskArr = new ArrayList<>();
                taskGroup.put(task.getKey(), taskArr);
            }
            taskArr.add(task);
        }

        for (String key : taskGroup.keySet()) {
            ArrayList<DbTask> taskArr = taskGroup.get(key);
            if (taskArr != null && taskArr.size() > 0) {
                DbTask batchTask = new BatchDbTask(key, taskArr);
                // The batch runs on the helper of its first task.
                batchTask.bind(taskArr.get(0).helper, this.context);
                executor.execute(batchTask);
            }
        }
    }

    /**
     * Binds the task to the key's cached helper and hands it to the executor at once, whereas
     * addTask only queues it.
     */
    public void submitTask(DbTask task) {
        if (task == null) return;
        if (dbHelperFactory == null) {
            throw new IllegalStateException("should exec init method first!");
        }
        String key = task.getKey();
        unnamed.DbHelper helper;
        synchronized (helperCache) {
            helper = helperCache.get(key);
            if (helper == null) {
                helper = dbHelperFactory.create(this.context, key);
                helperCache.put(key, helper);
            }
        }
        if (executor.isShutdown()) {
            return;
        }
        task.bind(helper, this.context);
        execute(task);
    }

    public abstract static class DbTask implements Runnable {
        protected unnamed.DbHelper helper = null;
        protected String tableName;
        /**
         * Weak, so a waiting task does not keep the Context alive; run returns early once it has
         * been cleared.
         */
        private WeakReference<Context> contextRef;
        private Random random = new Random();
        private String key;
        private int retryCount = 0;
        private DbTask next;

        public DbTask(String key) {
            this.key = key;
        }

        public SQLiteDatabase getDatabase() {
            return helper.getWritableDatabase();
        }

        /**
         * This is the value handed to next.onComplete in dispatch; it stays null unless
         * overridden.
         */
        public Object getResult() {
            return null;
        }

        public String getKey() {
            return key;
        }

        /**
         * The chained task, if any, receives this task's result before this task's own onFinish
         * runs.
         */
        void dispatch(Context context) {
            if (next != null) {
                next.onComplete(context, getResult());
            }

            onFinish(context);
        }

        public abstract void execute(Context context, SQLiteDatabase db);

        /**
         * By default a task reacts to its predecessor finishing by queueing itself through
         * addTask, ignoring the result, so setNext chains tasks one after another.
         */
        public void onComplete(Context context, Object result) {
            DbManager manager = DbManager.getInstance(context);
            manager.addTask(this);
        }

        public void onFinish(Context context) {
        }

        public void setNext(DbTask next) {
            this.next = next;
        }

        /**
         * True until bind has run, or when the bound helper reported an empty table name.
         */
        public boolean isInvalid() {
            return helper == null || TextUtils.isEmpty(tableName) || contextRef == null;
        }

        /**
         * The table name is read from the helper once, at bind time.
         */
        void bind(unnamed.DbHelper helper, Context context) {
            this.helper = helper;
            this.tableName = helper.getTableName();
            this.contextRef = new WeakReference<Context>(context);
        }

        @Override
        public final void run() {
            if (contextRef == null) {
                return;
            }
            Context context = contextRef.get();
            if (context == null || context.getFilesDir() == null || helper == null || TextUtils.isEmpty(key)) {
                return;
            }
            // The key is read as a database file path; the file passed to runLocked sits in the
            // same directory, named from the absolute path by FileNameUtil.
            File dbFile = new File(key);
            AtomicFileWriter.runLocked(context, new File(dbFile.getParentFile(), FileNameUtil.toFileName(dbFile
                    .getAbsolutePath())), new DbTransactionTask(this, context));
        }

    }

    public static abstract class QueryTask<T> extends DbTask {
        private String selection;
        private String[] selectionArgs;
        private String groupBy;
        private String having;
        private String orderBy;
        /**
         * The same list object is reused for every run: execute clears it first and passes it to
         * onResults each time.
         */
        private List<T> results = new ArrayList<T>();
        private List<String> selectColumns;
        private int limit;

        public QueryTask(String key, List<String> selectColumns, String selection, String[] selectionArgs,
                         String groupBy, String having, String orderBy, int limit) {
            super(key);
            this.selectColumns = selectColumns;
            this.selection = selection;
            this.selectionArgs = selectionArgs;
            this.groupBy = groupBy;
            this.having = having;
            this.orderBy = orderBy;
            this.limit = limit;
        }

        @Override
        public SQLiteDatabase getDatabase() {
            return helper.getReadableDatabase();
        }

        public abstract T parseRow(Context context, Cursor cursor);

        public abstract void onResults(Context context, List<T> results);

        @Override
        public void execute(Context context, SQLiteDatabase db) {
            results.clear();

            String[] columns = null;
            // A null or empty column list becomes null, which makes the query return every column.
            if (selectColumns != null && selectColumns.size() > 0) {
                columns = new String[selectColumns.size()];
                selectColumns.toArray(columns);
            }
            String limitStr = null;
            // A zero or negative limit means no LIMIT clause; for example 20 becomes "20", while 0
            // stays null.
            if (limit > 0) {
                limitStr = String.valueOf(limit);
            }
            Cursor cursor = db.query(tableName, columns, selection,
                    selectionArgs, groupBy, having, orderBy, limitStr);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        T t = parseRow(context, cursor);
                        // Rows parsed to null are skipped, so results can be shorter than the
                        // cursor.
                        if (t != null) {
                            results.add(t);
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            onResults(context, results);
        }
    }

    public static class InsertTask extends DbTask {
        private ContentValues values;

        public InsertTask(String key, ContentValues values) {
            super(key);
            this.values = values;
        }

        @Override
        public void execute(Context context, SQLiteDatabase db) {
            // The row id returned by insert is ignored.
            db.insert(tableName, null, values);
        }
    }

    public static class DeleteTask extends DbTask {
        private String whereClause;
        protected String[] whereArgs;

        public DeleteTask(String key, String whereClause, String[] whereArgs) {
            super(key);
            this.whereClause = whereClause;
            this.whereArgs = whereArgs;
        }

        @Override
        public void execute(Context context, SQLiteDatabase db) {
            // A null whereClause makes SQLiteDatabase.delete remove every row of the table.
            db.delete(tableName, whereClause, whereArgs);
        }
    }

    /**
     * Runs several tasks against one database in list order, skipping null entries.
     */
    public static class BatchDbTask extends DbTask {
        private ArrayList<DbTask> tasks = new ArrayList<DbTask>();

        public BatchDbTask(String key, ArrayList<DbTask> tasks) {
            super(key);
            // Copies the list, so later changes to the caller's list do not affect the batch.
            this.tasks.addAll(tasks);
        }

        @Override
        public final void dispatch(Context context) {
            super.dispatch(context);
            for (DbTask task : tasks) {
                if (task != null) {
                    task.dispatch(context);
                }
            }
        }

        @Override
        public void execute(Context context, SQLiteDatabase db) {
            // Children share the batch's database but use their own table names, which bind set.
            for (DbTask task : tasks) {
                if (task != null) {
                    task.execute(context, db);
                }
            }
        }

    }
}
