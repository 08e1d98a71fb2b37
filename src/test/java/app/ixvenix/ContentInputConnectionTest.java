package app.ixvenix;

import static org.junit.Assert.*;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.notify.EventHandler;

import com.samsung.ssu.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import widget.ContentEditText;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ContentInputConnectionTest {
    private static final String KEY = "androidx.core.view.extra.INPUT_CONTENT_INFO";

    // Committed content goes to the view's receiver (with the content info under the grant flag); leftovers go on.
    @Test
    public void commitContentHandsTheContentToTheView() {
        ContentEditText view = new ContentEditText(TestDevice.start());
        Object[] received = new Object[1];
        boolean[] keep = {false};
        view.setOnReceiveContentListener(new String[] {"image/*"}, (v, payload) -> {
            received[0] = payload.getExtras();
            return keep[0] ? payload : null;
        });
        Object[] passedOn = new Object[1];
        InputConnection wrapped = new InputConnectionWrapper(null, false) {
            @Override
            public boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
                passedOn[0] = info;
                return flags == 0 && opts == null;
            }
        };
        ContentInputConnection connection = new ContentInputConnection(wrapped, new EventHandler(0, view));
        InputContentInfo info = new InputContentInfo(Uri.parse("content://x/1"),
                new ClipDescription("l", new String[] {"image/png"}), Uri.parse("https://x/l"));
        Bundle opts = new Bundle();
        assertTrue(connection.commitContent(info, 0, opts));
        assertSame(opts, received[0]);
        assertTrue(connection.commitContent(info, InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, opts));
        assertSame(info, ((Bundle) received[0]).getParcelable(KEY));
        assertFalse(opts.containsKey(KEY));
        assertNull(passedOn[0]);
        keep[0] = true;
        assertTrue(connection.commitContent(info, 0, null));
        assertSame(info, passedOn[0]);
    }
}
