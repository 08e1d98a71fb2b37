/*
 * Two lookups keyed by a context and a module name; resolveFlags also takes a boolean.
 */
package app.ipc.proxy;

import android.content.Context;

/** Resolves the code and flags to use for a named module. */
public interface CodeResolver {
    int resolveCode(Context context, String name);

    int resolveFlags(Context context, String name, boolean flag);
}
