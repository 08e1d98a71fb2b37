/*
 * Offers one static string helper, and a null value throws NullPointerException.
 */
package com.google.firebase;

/**
 * Stand-in for firebase-common's FirebaseCommonRegistrar, whose library brings a clashing class of
 * this name: the called member only.
 */
public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    /** The value with spaces and slashes made underscores, e.g. "a b/c" gives "a_b_c". */
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
