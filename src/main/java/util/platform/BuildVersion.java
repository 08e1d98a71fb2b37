package util.platform;

/** The Android SDK level this code runs on, read by reflection so that plain JVMs work too. */
public final class BuildVersion {
    /** android.os.Build.VERSION.SDK_INT, or null when it cannot be read or is not positive. */
    public static final Integer sdkInt = readSdkInt();

    private BuildVersion() {
    }

    private static Integer readSdkInt() {
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            return value instanceof Integer && (Integer) value > 0 ? (Integer) value : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
