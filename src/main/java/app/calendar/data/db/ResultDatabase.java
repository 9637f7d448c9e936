/*
 * Declares the operations of a result database: its lifecycle (open, create tables, upgrade
 * schema, close), import from a stream, SQL statements, Cursor queries, and row updates and
 * deletes.
 */
package app.calendar.data.db;

import android.database.Cursor;

import java.io.InputStream;

public interface ResultDatabase {
    Object getDatabase();
    boolean executeStatement(String sql, Object[] args);
    boolean deleteRow(String whereClause);
    void openDatabase();
    String readString(String key);
    void createTables();
    void upgradeSchema();
    /**
     * DatabaseManager treats a false return as a failed load and drops the database.
     */
    boolean importFromStream(InputStream is, String dbName, int version);
    Cursor queryRows(String table, String[] columns);
    boolean updateRow(String table, String whereClause, String value, int dashIndex);
    Cursor rawQuery(String sql);
    void close();
    boolean tableExists(String tableName);
}
