/*
 * Holds a Context and uses it for three jobs: starting an emoji metadata load on a private
 * background pool, wiring a RuntimeComponent from factories built on that context, and answering
 * package queries through the context's PackageManager. The two-argument constructor sets the
 * context. With the no-argument constructor it stays null until assigned, so until then
 * buildComponent throws and the package methods fail. InitializerHolder hands out one shared
 * instance.
 */
package app.emoji.init;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import androidx.emoji2.text.MetadataLoadTask;

import app.util.MessagingCompat;

import backends.ContextFactory;
import backends.RegistryFactory;

import inject.Provider;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import scheduling.SchedulerFactory;

import scoping.DoubleCheck;

import transport.CompositeFactory;
import transport.ExecutorModule;
import transport.RuntimeComponent;
import transport.TimeSource;

import uploading.UploaderFactory;
import uploading.WorkSetupFactory;

public final class EmojiInitializer implements MetadataLoader {

    public Context context;

    public EmojiInitializer(Context context, int mode) {
        // Mode 2 keeps the application context, any other mode the given one.
        switch (mode) {
            case 2:
                this.context = context.getApplicationContext();
                return;
            default:
                this.context = context;
                return;
        }
    }

    @Override
    public void load(MessagingCompat extender) {
        PriorityThreadFactory threadFactory = new PriorityThreadFactory("EmojiCompatInitializer");
        // Core size 0 with an unbounded deque means tasks wait in the queue instead of starting
        // extra threads, so at most one worker runs them in order; that worker comes from the
        // named thread factory and exits after 15 idle seconds.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(
                0, 1,
                15L, TimeUnit.SECONDS,
                new LinkedBlockingDeque<>(),
                threadFactory
        );
        pool.allowCoreThreadTimeOut(true);
        // Nothing here waits for the task, so load returns as soon as the task is queued.
        pool.execute(new MetadataLoadTask(this, extender, pool, 0));
    }

    /**
     * Leaves context null; assign it before calling buildComponent, which checks for that, or the
     * package methods.
     */
    public EmojiInitializer() {
    }

    public RuntimeComponent buildComponent() {
        if (this.context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        RuntimeComponent compImpl = new RuntimeComponent();
        compImpl.executorProvider = DoubleCheck.provider(ExecutorModule.INSTANCE);

        // Every later factory is built on this context factory, so it has to be created first;
        // storeProvider is likewise assigned before CompositeFactory and SchedulerFactory read it.
        ContextFactory builder = new ContextFactory(3,this.context);
        compImpl.contextFactory = builder;

        ContextFactory factory = new ContextFactory(0,builder);
        compImpl.registryProvider = DoubleCheck.provider(new RegistryFactory(builder, factory,0));

        compImpl.configFactory = new ContextFactory(2,builder);
        Provider provider = DoubleCheck.provider(new ContextFactory(1,builder));
        Provider provider2 = DoubleCheck.provider(new RegistryFactory(compImpl.configFactory,provider,1));

        compImpl.storeProvider = provider2;
        CompositeFactory factory2 = new CompositeFactory(builder,compImpl.storeProvider, new TimeSource(1),1);

        Provider provider3 = compImpl.executorProvider;
        Provider provider4 = compImpl.registryProvider;
        SchedulerFactory factory3 = new SchedulerFactory(provider3, provider4,factory2, provider2,compImpl.storeProvider);

        RuntimeComponent provider5 = compImpl;
        // The scheduler, uploader and work-setup factories are handed the same provider objects,
        // so they draw on whatever those providers return.
        compImpl.runtimeProvider = DoubleCheck.provider(new CompositeFactory(factory3, new UploaderFactory(builder,provider4,provider2,factory2,provider3, provider2, compImpl.storeProvider), new WorkSetupFactory(provider3,provider2, factory2, compImpl.storeProvider),0));
        return provider5;
    }

    /**
     * Takes flags before the package name, the reverse of PackageManager.getPackageInfo, and
     * throws NameNotFoundException when the package is not installed.
     */
    public PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    // Calls from this app check this app; otherwise the calling package is looked up.
    public boolean isCallerInstantApp() {
        // Outside an incoming binder call the calling uid is this process's own, so the check
        // falls back to this app.
        if (Binder.getCallingUid() == Process.myUid()) {
            return AlarmUtils.isInstantApp(this.context);
        }
        String packageNameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
        // getNameForUid returns null for a uid with no package, and such a caller counts as not
        // instant.
        if (packageNameForUid != null) {
            return this.context.getPackageManager().isInstantApp(packageNameForUid);
        }
        return false;
    }

}
