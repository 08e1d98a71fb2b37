package device;

import timber.log.Timber;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import ssu.properties.SsuProperty;
import ssu.properties.SsuPropertyReader;

/**
 * What the device's carrier supports. The boolean flags come from {@link #SETTINGS_FILE} in the
 * app's assets: each line there names a carrier id, then the flags that are on for it; a flag not
 * named is off, and a carrier with no line has every flag off.
 */
public final class DeviceState {
    public static final String SETTINGS_FILE = "device_state.txt";

    public String carrierName;
    public String model;

    public boolean tempAllowed;
    public boolean permAllowed;
    public boolean showHelp;
    public boolean networkPush;
    public boolean fcmSupported;
    public boolean unlockAfterBoot;
    public boolean settingsMenuSupported;
    public boolean noUxUnlockSupported;
    public boolean tempUnlockInSettings;
    public boolean networkBased;
    public boolean tssSupported;
    public boolean hideIcon;
    public boolean mainActivityEnabled;
    public boolean iconActivityEnabled;
    public boolean unlockServiceEnabled;
    public boolean enabled;

    private final SsuPropertyReader properties;

    public DeviceState(SsuPropertyReader properties) {
        this.properties = properties;
    }

    /**
     * Reads the carrier id and model from the system properties and the carrier's flags from the
     * settings file. An unreadable file leaves every flag off.
     */
    public static DeviceState from(SsuPropertyReader properties) {
        DeviceState state = new DeviceState(properties);
        state.carrierName = properties.resolveCarrierId();
        state.model = properties.getProperty(SsuProperty.MODEL_NAME);
        try (InputStream in = properties.application.getAssets().open(SETTINGS_FILE)) {
            state.load(in);
        } catch (IOException e) {
            Timber.e(e, "Cannot read " + SETTINGS_FILE);
        }
        return state;
    }

    /**
     * Turns on the flags named on the line of carrierName. Lines starting with # are comments.
     */
    private void load(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            String[] words = line.trim().split("\\s+");
            if (!words[0].startsWith("#") && words[0].equals(carrierName)) {
                for (int i = 1; i < words.length; i++) {
                    setFlag(words[i]);
                }
            }
        }
    }

    private void setFlag(String name) {
        try {
            Field field = DeviceState.class.getField(name);
            if (field.getType() == boolean.class) {
                field.setBoolean(this, true);
                return;
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // Reported below.
        }
        Timber.w("Unknown flag in %s: %s", SETTINGS_FILE, name);
    }

    public Carrier getCarrier() {
        return Carrier.fromString(carrierName);
    }

    /**
     * True when the device supports the SIM unlock (ssu.support is "1") and its carrier is known.
     */
    public boolean isSupported() {
        return getCarrier() != Carrier.UNKNOWN && "1".equals(properties.getProperty(SsuProperty.SSU_SUPPORT));
    }

    @Override
    public String toString() {
        StringBuilder flags = new StringBuilder();
        for (Field field : DeviceState.class.getFields()) {
            try {
                if (field.getType() == boolean.class && field.getBoolean(this)) {
                    flags.append(flags.length() == 0 ? "" : ", ").append(field.getName());
                }
            } catch (IllegalAccessException e) {
                // Public fields are always readable.
            }
        }
        return "DeviceState(carrierName=" + carrierName + ", model=" + model + ", on=[" + flags + "])";
    }
}
