/*
 * Holds one shared CompactMap from key to pending Task and adds no behaviour around it.
 */
package messaging;

import collection.CompactMap;

import tasks.Task;

/** The token requests under way, by key, so that one key has one request at a time. */
public class TokenRegistry {
    public final CompactMap<String, Task<?>> tokens = new CompactMap<>();
}
