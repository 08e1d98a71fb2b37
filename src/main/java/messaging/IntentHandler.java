/*
 * Single-method callback that takes the Intent to act on.
 */
package messaging;

import android.content.Intent;

/** Handles an intent given to a service. */
public interface IntentHandler {
    void handle(Intent intent);
}
