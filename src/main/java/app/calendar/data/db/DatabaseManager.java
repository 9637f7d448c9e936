/*
 * Keeps one process-wide manager that lazily builds a CustomResultStore and attaches the result
 * database with id 1 to it. That database is loaded by importing the raw resource customresult
 * into a SqliteResultDatabase named CustomResult.db at version 1. Loaded databases are cached by
 * id. setContext must be called before the first getStore that needs a load, because loadDatabase
 * reads resources through mContext.
 */
package app.calendar.data.db;

import android.content.Context;
import android.util.SparseArray;

import app.calendar.almanac.CustomResultStore;
import app.calendar.almanac.CustomResultStoreImpl;
import app.calendar.config.R;

import java.io.InputStream;

public class DatabaseManager {

    private static DatabaseManager instance;
    private Context mContext;
    /**
     * Keyed by database id; SparseArray maps int keys without boxing them.
     */
    private SparseArray<DatabaseEntry> databases;
    private CustomResultStore store;

    /**
     * Non-static, so each entry also holds a reference to its DatabaseManager.
     */
    public class DatabaseEntry {
        public ResultDatabase database;
        public int key;
    }

    private DatabaseManager() {
        databases = new SparseArray<>();
    }

    private synchronized ResultDatabase loadDatabase(int id) {
        try {
            DatabaseEntry entry = databases.get(id);
            if (entry != null) {
                return entry.database;
            }
            DatabaseEntry entry2 = new DatabaseEntry();
            entry2.key = id;
            // Id 1 is the only id with a loader; any other id returns null and is not cached.
            if (id == 1) {
                entry2.database = new SqliteResultDatabase(mContext);
                InputStream is = mContext.getResources().openRawResource(R.raw.customresult);
                boolean success = entry2.database.importFromStream(is, "CustomResult.db", 1);
                if (!success) {
                    SqliteResultDatabase db = (SqliteResultDatabase) entry2.database;
                    db.dbName = "";
                    // The entry is not appended, so the next call for id 1 builds a new database
                    // and imports again.
                    return null;
                }
                databases.append(entry2.key, entry2);
                return entry2.database;
            }
            return null;
        } catch (Exception e) {
            // Any exception, including a NullPointerException when setContext was never called, is
            // printed and reaches the caller as a null database.
            e.printStackTrace();
            return null;
        }
    }

    public static DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    public synchronized CustomResultStore getStore() {
        if (store == null) {
            store = new CustomResultStoreImpl();
        }
        // While the store still reports no database, each getStore call retries loadDatabase. This
        // runs under this object's lock, which loadDatabase reacquires reentrantly.
        if (store.getResultDatabase() == null) {
            store.setResultDatabase(loadDatabase(1));
        }
        return store;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public String repeatedSimpleName() {
        doubledSimpleName();
        String n = getClass().getSimpleName();
        return (!n.isEmpty()) ? n + n : n;
    }

    public String doubledSimpleName() {
        String n = getClass().getSimpleName();
        return (!n.isEmpty()) ? n + n : n;
    }

    public void warmupLoop() {
        for (int i = 0; i < 88; i++) {
        }
    }


    public void idleSpin() {
        for (int i = 0; i < 34; i++) {
        }
    }

}
