package com.samsung.android.settings.external;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the vendor Settings library's ExternalSettingsProvider (the library cannot be had
 * here), with the members the app calls: a provider through which an app publishes its own
 * Settings menu entries. Entries are kept by key, so adding an entry again replaces it;
 * call("get_menu_list") answers them, with titles and summaries resolved, under "menu_list".
 */
public abstract class ExternalSettingsProvider extends ContentProvider {
    private final Map<String, DynamicMenuData> menuData = new LinkedHashMap<>();

    /** Lets the subclass add its entries. */
    @Override
    public boolean onCreate() {
        onCreateData();
        return true;
    }

    public abstract void onCreateData();

    public abstract boolean onCheckedChanged(String key, boolean isChecked);

    public void addMenuData(DynamicMenuData data) {
        synchronized (menuData) {
            menuData.put(data.key, data);
        }
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"get_menu_list".equals(method)) {
            return super.call(method, arg, extras);
        }
        ArrayList<DynamicMenuData> list;
        synchronized (menuData) {
            list = new ArrayList<>(menuData.values());
        }
        for (DynamicMenuData data : list) {
            data.resolve(getContext());
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("menu_list", list);
        return bundle;
    }

    /** The entries are answered through call only; the table methods hold no data. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
