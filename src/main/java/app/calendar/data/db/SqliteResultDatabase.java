/*
 * Serves a prebuilt SQLite file as a read-mostly result store. importFromStream must run first: it
 * records dbName, copies the shipped bytes to that name in the app's database folder, opens the
 * file and stamps it with the given version. Every query method then goes through the db handle
 * set there, while deleteRow, updateRow and readString always throw.
 */
package app.calendar.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A result database kept as a SQLite file in the app's database folder. importFromStream copies the
 * shipped database over that file and opens it; the file carries its own tables.
 */
public class SqliteResultDatabase implements ResultDatabase {

    public String dbName;
    private final Context context;
    private SQLiteDatabase db;

    public SqliteResultDatabase(Context context) {
        this.context = context;
    }

    @Override
    public Object getDatabase() {
        // Null until openDatabase has run.
        return db;
    }

    @Override
    public boolean executeStatement(String sql, Object[] args) {
        // Any failure, including a call made before the database is open, is printed and reported
        // as false, so callers must check the result.
        try {
            db.execSQL(sql, args);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The shipped store is only read; nothing deletes from it. */
    @Override
    public boolean deleteRow(String whereClause) {
        throw new UnsupportedOperationException("read-only store");
    }

    @Override
    public void openDatabase() {
        // Opens read-write even though no rows change, because importFromStream writes the version
        // into the file right afterwards. dbName must already be set.
        db = SQLiteDatabase.openDatabase(context.getDatabasePath(dbName).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public String readString(String key) {
        throw new UnsupportedOperationException("read-only store");
    }

    /** The shipped file holds all tables. */
    @Override
    public void createTables() {
    }

    /** A new version arrives as a new shipped file through importFromStream. */
    @Override
    public void upgradeSchema() {
    }

    @Override
    public boolean importFromStream(InputStream is, String dbName, int version) {
        this.dbName = dbName;
        final File file = context.getDatabasePath(dbName);
        // On a fresh install the database folder may not exist yet.
        file.getParentFile().mkdirs();
        // Listing the caller's stream as a resource closes it too, whether the copy succeeds or
        // fails.
        try (InputStream in = is; OutputStream out = new FileOutputStream(file)) {
            final byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read signals the end with -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed copy can leave a partial file behind, which is neither opened nor stamped.
            return false;
        }
        openDatabase();
        db.setVersion(version);
        return true;
    }

    @Override
    public Cursor queryRows(String table, String[] columns) {
        // Returns all rows, unfiltered and unordered; null columns selects every column.
        return db.query(table, columns, null, null, null, null, null);
    }

    @Override
    public boolean updateRow(String table, String whereClause, String value, int dashIndex) {
        throw new UnsupportedOperationException("read-only store");
    }

    @Override
    public Cursor rawQuery(String sql) {
        return db.rawQuery(sql, null);
    }

    @Override
    public void close() {
        if (db != null) {
            db.close();
        }
    }

    @Override
    public boolean tableExists(String tableName) {
        // True when sqlite_master lists a table with that name; try closes the cursor.
        try (Cursor c = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{tableName})) {
            return c.moveToFirst();
        }
    }
}
