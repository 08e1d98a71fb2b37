package util.random;

/** The default random source's companion; it holds no state. */
public final class Companion {
}
