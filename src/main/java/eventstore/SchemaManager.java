/*
 * SQLiteOpenHelper that defines four tables: transport contexts, events referencing a context,
 * metadata rows referencing an event, and dropped-event totals keyed by log source and reason. It
 * opens the database at schema version 1 and runs the table statements once, when the file is
 * first created.
 */
package eventstore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the event database and creates its tables. */
public final class SchemaManager extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "transport_events.db";

    private static final String[] SCHEMA = {
        "CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                + " priority INTEGER NOT NULL, extras BLOB)",
        "CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL,"
                + " timestamp_ms INTEGER NOT NULL, payload BLOB NOT NULL,"
                + " FOREIGN KEY (context_id) REFERENCES transport_contexts(_id) ON DELETE CASCADE)",
        "CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL,"
                + " value TEXT NOT NULL, FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE)",
        "CREATE TABLE log_event_dropped (log_source VARCHAR(45) NOT NULL, reason INTEGER NOT NULL,"
                + " events_dropped_count BIGINT NOT NULL, PRIMARY KEY(log_source, reason))",
    };

    /** A database file in the context's database folder, or in memory when name is null. */
    public SchemaManager(Context context, String name) {
        super(context, name, null, 1);
    }

    /**
     * Android calls onConfigure on every open, before onCreate. SQLite leaves foreign keys off on
     * each connection unless they are enabled, so ON DELETE CASCADE takes effect only through this
     * call.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        // Deleting an event then deletes its metadata rows.
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The statements run in array order on the database the helper passes in.
        for (String statement : SCHEMA) {
            db.execSQL(statement);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
