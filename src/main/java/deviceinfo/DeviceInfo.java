/*
 * Immutable name/value pair. Both fields are public and final, and the constructor sets them with
 * no checks.
 */
package deviceinfo;

/** A named fact about the app or device and its value, e.g. ("android-target-sdk", "34"). */
public final class DeviceInfo {
    public final String name;
    public final String version;

    public DeviceInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
