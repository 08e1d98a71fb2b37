/*
 * Answers queries on the status URI by turning the resolver's lock state and carrier into a status
 * code, writing it into the ssu_status table, and returning a cursor over that table. The table
 * comes from one SsuDatabaseHelper that is created on first use and shared. Insert, update, delete
 * and getType do nothing and return 0 or null. Any other URI is rejected with an
 * IllegalArgumentException.
 */
package com.samsung.ssu.provider;

import providers.BaseProvider;

import database.SsuDatabaseHelper;

import logging.Logger;

import ssu.properties.SelvaZaResolver;

import ssu.properties.SsuPropertyReader;

import device.Carrier;

import lock.LockState;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class SsuLockStateProvider extends BaseProvider {
    public static final UriMatcher uriMatcher;
    
    private static final int CODE_STATUS = 0;

    static {
        (uriMatcher = new UriMatcher(-1)).addURI("com.samsung.ssu.provider",
                "status", CODE_STATUS);
    }

    /**
     * Public and not assigned in this class; query needs it to be non-null and an
     * SsuPropertyReader.
     */
    public SelvaZaResolver stateSource;

    @Override
    public int delete(final Uri uri, final String s,
            final String[] array) {
        return 0;
    }

    @Override
    public String getType(final Uri uri) {
        return null;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues contentValues) {
        return null;
    }

    @Override
    public Cursor query(final Uri uri, final String[] array,
            final String s, final String[] array2,
            final String s2) {
        Logger.log("call SsuLockstateProvider : " + uri);
        if (SsuLockStateProvider.uriMatcher.match(uri) != CODE_STATUS) {
            throw new IllegalArgumentException("Unknown URI : " + uri);
        }
        final Context context = this.getContext();
        // Lazily creates the shared database helper
        final SQLiteOpenHelper defaultHelper;
        // Locking on the helper class means concurrent first queries create only one instance; a
        // later caller sees the non-null field and reuses it.
        synchronized (SsuDatabaseHelper.class) {
            if (SsuDatabaseHelper.instance == null) {
                SsuDatabaseHelper.instance = new SsuDatabaseHelper(context, "ssu.provider.db", null, 1);
            }
            defaultHelper = SsuDatabaseHelper.instance;
        }
        final SQLiteDatabase writableDatabase = defaultHelper
                .getWritableDatabase();
        // This cast throws ClassCastException if stateSource is any other SelvaZaResolver.
        final LockState lockState = ((SsuPropertyReader) stateSource).getLockState();
        final Carrier of = Carrier.of(stateSource.resolveCarrierId());
        // 0: unlocked, 1: locked, 2: locked on VZW, 3: state or carrier unknown
        int simCheckEntry = 1;
        // Example: a known state that is neither UNLOCKED_TEMP nor UNLOCKED_PERM, with a known
        // carrier other than VZW, keeps the default 1; on VZW the same state gives 2.
        if (LockState.UNKNOWN != lockState && !Carrier.UNKNOWN.equals(of)) {
            if (lockState == LockState.UNLOCKED_TEMP
                    || lockState == LockState.UNLOCKED_PERM) {
                simCheckEntry = 0;
            } else if (Carrier.VZW.equals(of)) {
                simCheckEntry = 2;
            }
        } else {
            simCheckEntry = 3;
        }

        // The value is always one of 0 to 3, so the statement can be built by concatenation, e.g.
        // INSERT OR REPLACE INTO ssu_status (status) VALUES (2).
        writableDatabase.execSQL(("INSERT OR REPLACE INTO " + "ssu_status"
                + " (status) VALUES (" + simCheckEntry + ")"));
        // Returns every status row through the readable database; closing the cursor is left to
        // the caller.
        return defaultHelper.getReadableDatabase()
                .rawQuery("SELECT status FROM ssu_status", (String[]) null);
    }

    @Override
    public int update(final Uri uri, final ContentValues contentValues,
            final String s, final String[] array) {
        return 0;
    }
}
