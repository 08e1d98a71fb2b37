package app.notify;

import timber.log.Timber;

import android.content.Context;
import android.widget.Toast;

import com.samsung.ssu.lock.SsuKeystringFragment;
import com.samsung.ssu.unlock.SsuFragment;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * One Consumer for several targets, chosen by kind: 3 hands each event to the Kotlin function
 * target; 4 (an SsuFragment) and 1 (an SsuKeystringFragment) show each UI event (a
 * selvaza.flow.LockState or LockFailure) to the user. Other kinds only carry the target.
 */
public final class EventHandler implements Consumer<Object> {
    public final int kind;
    public final Object target;

    public EventHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object event) {
        switch (kind) {
            case 1:
                showNotice(((SsuKeystringFragment) target).getActivity(), event);
                break;
            case 3:
                ((Function1) target).invoke(event);
                break;
            case 4:
                showNotice(((SsuFragment) target).getActivity(), event);
                break;
            default:
                break;
        }
    }

    /** Logs the UI event and shows it in a Toast. */
    private static void showNotice(Context context, Object event) {
        Timber.d("event: %s", event);
        Toast.makeText(context, String.valueOf(event), Toast.LENGTH_LONG).show();
    }
}
