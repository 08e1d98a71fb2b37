package collection;

import androidx.collection.ArrayMap;

/** A memory-saving map for few entries. */
public class CompactMap<K, V> extends ArrayMap<K, V> {
}
