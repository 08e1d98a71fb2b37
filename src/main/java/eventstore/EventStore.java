/*
 * Reads and writes the SQLite tables that SchemaManager lays out, through the SQLiteOpenHelper it
 * is given. queryEvents selects one context's events by joining events to transport_contexts.
 * dropEvent keeps running totals per source and reason in log_event_dropped, using the writable
 * handle from database(). queryEvents takes the caller's database instead, so the caller chooses
 * the connection and any surrounding transaction.
 */
package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import dropped.DropReason;

import events.PersistedEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stored events and the counts of dropped ones, in the database {@link SchemaManager} creates. */
public class EventStore {
    /** How many events one load returns at most. */
    public static final class Config {
        public static final Config DEFAULT = new Config(200);

        public final int limit;

        public Config(int limit) {
            this.limit = limit;
        }
    }

    public final SQLiteOpenHelper helper;
    public final Config config;

    public EventStore(SQLiteOpenHelper helper, Config config) {
        this.helper = helper;
        this.config = config;
    }

    public SQLiteDatabase database() {
        return helper.getWritableDatabase();
    }

    /** The ids as an SQL list, e.g. "(1,3)". */
    public static String idList(Iterable<Long> ids) {
        StringBuilder list = new StringBuilder("(");
        for (Long id : ids) {
            // Before the first id the builder holds only "(", so a length of 1 means no comma is
            // needed yet. For ids 1 and 3 it grows "(1" then "(1,3". No ids gives "()".
            list.append(list.length() == 1 ? "" : ",").append(id.longValue());
        }
        return list.append(')').toString();
    }

    /** Up to limit events of the context, oldest first, without their metadata. */
    public List<StoredEvent> queryEvents(SQLiteDatabase db, PersistedEvent context, int limit) {
        List<String> args = new ArrayList<>();
        // Bind arguments must follow the placeholder order: backend name, priority ordinal, extras
        // only when key is set, then the limit.
        Collections.addAll(args, context.category, String.valueOf(context.priority.ordinal()));
        if (context.key != null) {
            args.add(context.key);
        }
        args.add(String.valueOf(limit));
        List<StoredEvent> events = new ArrayList<>();
        // A null key uses IS NULL because "= NULL" never matches in SQL. Ordering by _id gives
        // ascending row ids. try-with-resources closes the cursor even if reading fails.
        try (Cursor cursor = db.rawQuery("SELECT e._id, e.transport_name, e.timestamp_ms, e.payload FROM events e"
                + " JOIN transport_contexts c ON e.context_id = c._id WHERE c.backend_name = ? AND c.priority = ?"
                + (context.key == null ? " AND c.extras IS NULL" : " AND c.extras = ?")
                + " ORDER BY e._id LIMIT ?", args.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                EventBody body = new EventBody(cursor.getString(1), cursor.getLong(2), cursor.getBlob(3),
                        Collections.emptyMap());
                events.add(new StoredEvent(cursor.getLong(0), context, body));
            }
        }
        return events;
    }

    /** Adds count to the events dropped from logSource for reason. */
    public void dropEvent(long count, DropReason reason, String logSource) {
        SQLiteDatabase db = database();
        db.beginTransaction();
        try {
            SQLiteStatement update = db.compileStatement("UPDATE log_event_dropped"
                    + " SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?");
            update.bindLong(1, count);
            update.bindString(2, logSource);
            update.bindLong(3, reason.code);
            // Zero rows updated means no total exists yet for this (log_source, reason) pair, so
            // one is inserted with count as its start. For example, dropping 3 and then 2 leaves
            // 5.
            if (update.executeUpdateDelete() == 0) {
                SQLiteStatement insert = db.compileStatement("INSERT INTO log_event_dropped"
                        + " (log_source, reason, events_dropped_count) VALUES (?, ?, ?)");
                insert.bindString(1, logSource);
                insert.bindLong(2, reason.code);
                insert.bindLong(3, count);
                insert.executeInsert();
            }
            db.setTransactionSuccessful();
        } finally {
            // If setTransactionSuccessful has not run, endTransaction rolls back, so an exception
            // from either statement leaves the table unchanged.
            db.endTransaction();
        }
    }
}
