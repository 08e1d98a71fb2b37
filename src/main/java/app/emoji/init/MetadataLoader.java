/*
 * Callers learn the outcome only through the callback, since load returns nothing.
 */
package app.emoji.init;

import app.util.MessagingCompat;

/** Loads the emoji metadata in the background and reports the outcome to the callback. */
public interface MetadataLoader {
    void load(MessagingCompat callback);
}
