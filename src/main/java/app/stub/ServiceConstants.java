package app.stub;

public abstract class ServiceConstants {
    public static final int defaultValue;

    static {
        // defaultValue is set once, here, and is always 0.
        defaultValue = 0;
        // The class loader is fetched here; the result is not used.
        ServiceConstants.class.getClassLoader();
    }
}
