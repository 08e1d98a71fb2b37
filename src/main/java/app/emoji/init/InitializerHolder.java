/*
 * Lazily creates one EmojiInitializer and keeps it on the static instance; getInstance locks on
 * that instance so concurrent first calls build it once, and later calls return it and ignore
 * their context.
 */
package app.emoji.init;

import android.content.Context;

public final class InitializerHolder {

    public static final InitializerHolder instance;
    public EmojiInitializer initializer;

    static {
        instance = new InitializerHolder();
        instance.initializer = null;
    }

    public static EmojiInitializer getInstance(final Context context) {
        synchronized (instance) {
            if (instance.initializer == null) {
                // Mode 0 keeps the passed context as is, so the application context is picked
                // here, falling back to the given one when it is null.
                instance.initializer = new EmojiInitializer(
                        context.getApplicationContext() != null ? context.getApplicationContext() : context, 0
                );
            }
            return instance.initializer;
        }
    }

}
