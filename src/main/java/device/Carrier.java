package device;

/**
 * Carriers the app knows. Callers switch on the ordinals, so the order of the constants matters:
 * 1-3 unlock through MainActivity, 5, 8, 12 and 14 are unlocked over the network, 6 and 7 use a
 * carrier unlock app.
 */
public enum Carrier {
    UNKNOWN(""),
    TMB("TMB"),
    TMK("TMK"),
    ASR("ASR"),
    SPR("SPR"),
    CCT("CCT"),
    ATT("ATT"),
    AIO("AIO"),
    TFN("TFN"),
    USC("USC"),
    MXO("MXO"),
    CHA("CHA"),
    XMT("XMT"),
    VZW("VZW"),
    DSH("DSH"),
    BST("BST"),
    IUS("IUS");

    /** The carrier id (three letters), as the carrier id properties name it. */
    public final String code;

    Carrier(String code) {
        this.code = code;
    }

    /** The carrier whose code is id, or UNKNOWN. */
    public static Carrier fromString(String id) {
        for (Carrier carrier : values()) {
            if (carrier.code.equals(id)) {
                return carrier;
            }
        }
        return UNKNOWN;
    }

    /** Same as {@link #fromString(String)}. */
    public static Carrier of(String id) {
        return fromString(id);
    }
}
