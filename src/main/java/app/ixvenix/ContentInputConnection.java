/*
 * Wraps an InputConnection so that rich content committed by an input method, such as an image
 * URI, is turned into a content payload and first offered to the EditText held by the callback.
 * The call passes through to the wrapped connection only when the receiver returns leftover
 * content or the permission request fails.
 */
package app.ixvenix;

import app.notify.EventHandler;

import compat.CompatWrapper;

import content.ContentBuilder;
import content.ContentPayload;
import content.ContentReceivers;
import content.PayloadBuilder;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import widget.ContentEditText;

public final class ContentInputConnection extends InputConnectionWrapper {

    public final EventHandler callback;

    public ContentInputConnection(InputConnection ic, EventHandler handler) {
        super(ic, false);
        this.callback = handler;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        CompatWrapper composer = inputContentInfo == null ? null : new CompatWrapper(12, new CompatWrapper(11, inputContentInfo));

        int flag = flags;
        Bundle extras;
        // With the read grant flag, permission is requested and the content info is passed along in the extras.
        if ((flag & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                ((InputContentInfo)((CompatWrapper) composer.value).value).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // When the permission request fails, the content never reaches the receiver and
                // the call goes straight to the wrapped connection.
                return super.commitContent(inputContentInfo, flags, opts);
            }
            // Copies opts instead of adding to it, so the caller's bundle stays unchanged; null
            // opts give a fresh bundle.
            extras = opts == null ? new Bundle()
                    : new Bundle(opts);
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO",
                    (InputContentInfo)((CompatWrapper) composer.value).value);
        } else {
            extras = opts;
        }

        PayloadBuilder builder;
        ClipData clip = new ClipData(((InputContentInfo)((CompatWrapper) composer.value).value).getDescription(),
                new ClipData.Item(((InputContentInfo)((CompatWrapper) composer.value).value).getContentUri()));
        // Android 12 (S) and later use the CompatWrapper builder, older versions the
        // ContentBuilder; both get the clip and source 2, then the same link URI and extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder = new CompatWrapper(clip, 2);
        } else {
            ContentBuilder builder1 = new ContentBuilder();
            builder = builder1;
            builder1.clip = clip;
            builder1.source = 2;
        }
        builder.setLinkUri(((InputContentInfo)((CompatWrapper) composer.value).value).getLinkUri());
        builder.setExtras(extras);
        ContentPayload payload = builder.build();
        ContentPayload result = ContentReceivers.receive((ContentEditText) callback.target, payload);
        // A null result means the content was fully consumed.
        if (result == null) {
            return true;
        }
        // Falls back with the original flags and opts, not the extras built above.
        return super.commitContent(inputContentInfo, flag, opts);
    }
}
