package com.google.android.gms.internal.measurement;

/** An API a cache key names; two keys name the same API when they hold the same object. */
public class g1_2 {
}
