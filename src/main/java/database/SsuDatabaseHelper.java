package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database of the lock-state provider: table ssu_status keeps one row, since every row takes the
 * unique id 0.
 */
public class SsuDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Shared helper, created by the provider on its first query.
     */
    public static SsuDatabaseHelper instance;

    public SsuDatabaseHelper(final Context context, final String name,
            final SQLiteDatabase.CursorFactory factory, final int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ssu_status (id INTEGER NOT NULL DEFAULT 0 UNIQUE, status INTEGER)");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Only version 1 exists.
    }
}
