package androidx.emoji2.text;

import app.util.MessagingCompat;

/** Loads the emoji metadata in the background and reports the outcome to the callback. */
public interface g_2 {
    void a(MessagingCompat callback);
}
