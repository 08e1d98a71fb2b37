/*
 * Base content provider that runs injection in onCreate and reports itself as loaded by returning
 * true.
 */
package providers;

import app.di.AndroidInjection;

import android.content.ContentProvider;

/**
 * Content provider whose fields are injected from the application when it is created.
 */
public abstract class BaseProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        AndroidInjection.inject(this);
        return true;
    }
}
