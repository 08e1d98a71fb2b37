/*
 * Wraps one int code that selects which fact to read. Nothing validates the code.
 */
package properties;

/** Which app or device fact to read: 3 target SDK, 4 min SDK, 5 device kind, other the installer. */
public final class AppProperty {
    public final int code;

    public AppProperty(int code) {
        this.code = code;
    }
}
