/*
 * Implements CodeResolver with constant answers: resolveCode returns the code set at construction
 * whatever the arguments, and resolveFlags always returns 0.
 */
package app.ipc.proxy;

import android.content.Context;

// Always resolves to a fixed code.
public final class FixedCodeResolver implements CodeResolver {

    public final int code;

    public FixedCodeResolver(int code) {
        this.code = code;
    }

    @Override
    public int resolveCode(Context context, String str) {
        return code;
    }

    @Override
    public int resolveFlags(Context context, String str, boolean z) {
        return 0;
    }
}
