package androidx.lifecycle;

import android.app.Application;

/**
 * Application-aware view model whose clean-up hook is a().
 */
public abstract class a_2 extends AndroidViewModel {
    public a_2(final Application application) {
        super(application);
    }

    /**
     * Called once when the view model is cleared.
     */
    public void a() {
    }

    @Override
    protected void onCleared() {
        a();
    }
}
