package data.key;

import data.common.EmptyOptions;
import data.common.ObjectUtils;

import java.util.Arrays;

public final class CacheKey
{
    public final int hash;
    public final Api key;
    public final String tag;

    public CacheKey(final Api key, final String tag) {
        final EmptyOptions options = EmptyOptions.INSTANCE;
        this.key = key;
        this.tag = tag;
        // The options slot is always the same singleton. It never distinguishes two keys, but it
        // does take part in the hash value.
        Object[] array = new Object[] { key, options, tag };
        // The hash is computed once. It stays consistent with equals only as long as key and tag
        // hash the same as they did at construction.
        this.hash = Arrays.hashCode(array);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof CacheKey)) {
            return false;
        }
        final CacheKey key = (CacheKey)o;
        // The options comparison always compares the singleton with itself, so equality depends
        // only on key and tag.
        return ObjectUtils.equal(this.key, key.key) && ObjectUtils.equal(EmptyOptions.INSTANCE, EmptyOptions.INSTANCE) && ObjectUtils.equal(this.tag, key.tag);
    }

    @Override
    public int hashCode() {
        return this.hash;
    }
}
