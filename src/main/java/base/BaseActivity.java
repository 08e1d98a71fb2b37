package base;

import activity.ThemedActivity;

/**
 * Injecting activity base of the lock popups.
 */
public abstract class BaseActivity extends ThemedActivity {
}
