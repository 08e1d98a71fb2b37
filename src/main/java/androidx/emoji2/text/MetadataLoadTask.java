/*
 * A Runnable that builds the font-provider emoji config, directs its loading to the given pool and
 * starts the metadata load. Each outcome is passed to the callback and is then followed by
 * shutting the pool down, so one pool serves a single load.
 */
package androidx.emoji2.text;

import app.emoji.init.EmojiInitializer;
import app.util.MessagingCompat;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Loads the emoji metadata from the device's emoji font provider on the pool and reports the
 * outcome to the callback; the pool is shut down once the outcome is known.
 */
public final class MetadataLoadTask implements Runnable {
    public final EmojiInitializer initializer;
    public final MessagingCompat callback;
    public final ThreadPoolExecutor pool;
    public final int kind;

    public MetadataLoadTask(EmojiInitializer initializer, MessagingCompat callback, ThreadPoolExecutor pool, int kind) {
        this.initializer = initializer;
        this.callback = callback;
        this.pool = pool;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            FontRequestEmojiCompatConfig config = DefaultEmojiCompatConfig.create(initializer.context);
            if (config == null) {
                // A null config means no provider was found; throwing sends this case down the
                // same failure path as any other error.
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            // The loader runs its work on pool, which is why the pool must stay alive until one of
            // the callbacks fires.
            config.setLoadingExecutor(pool);
            config.getMetadataRepoLoader().load(new EmojiCompat.MetadataRepoLoaderCallback() {
                @Override
                public void onLoaded(MetadataRepo repo) {
                    try {
                        callback.onLoaded(repo);
                    } finally {
                        // Placed in finally so the pool is shut down even if the callback throws.
                        pool.shutdown();
                    }
                }

                @Override
                public void onFailed(Throwable t) {
                    try {
                        callback.onFailed(t);
                    } finally {
                        pool.shutdown();
                    }
                }
            });
        } catch (Throwable t) {
            // Covers errors thrown synchronously while building the config or starting the load.
            callback.onFailed(t);
            pool.shutdown();
        }
    }
}
