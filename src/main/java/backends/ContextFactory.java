package backends;

import android.content.Context;

import eventstore.SchemaManager;

import inject.Provider;

/**
 * Kind 3 provides the context it holds; the other kinds take it from the provider they hold:
 * kind 0 the context itself, kind 1 its package name, kind 2 the event database's schema manager.
 */
public final class ContextFactory implements Provider {
    public final int kind;
    public final Object source;

    public ContextFactory(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object get() {
        if (kind == 3) {
            return source;
        }
        Context context = (Context) ((Provider) source).get();
        switch (kind) {
            case 1:
                return context.getPackageName();
            case 2:
                return new SchemaManager(context, SchemaManager.DATABASE_NAME);
            default:
                return context;
        }
    }
}
