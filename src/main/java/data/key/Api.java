package data.key;

/** An API a cache key names; two keys name the same API when they hold the same object. */
public class Api {
}
