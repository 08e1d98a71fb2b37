package ssu.properties;

import timber.log.Timber;

import lock.LockState;

/**
 * The default methods cast this to SsuPropertyReader, so any other implementing class fails with a
 * ClassCastException.
 */
public interface SelvaZaResolver {

  /**
   * Priority: BYOD mode returns the sales code, then isSingleSkuActivated returns the activation
   * code, else the boot carrier id.
   */
  default String resolveCarrierId() {
    if (isByodMode()) {
      return ((SsuPropertyReader) this).getProperty(SsuProperty.SALES_CODE);
    }
    if (isSingleSkuActivated()) {
      return getActivationCode();
    }
    SsuPropertyReader reader = (SsuPropertyReader) this;
    String carrierId = reader.getProperty(SsuProperty.CARRIERID);
    // A CCT carrier id is reported as XMT when the sales code is XMT
    if (carrierId.equals("CCT")) {
      String salesCode = reader.getProperty(SsuProperty.SALES_CODE);
      if (salesCode.equals("XMT")) {
        carrierId = salesCode;
      }
    }
    return carrierId;
  }

  /**
   * Determines if this is BYOD ("bring your own device") mode.
   *
   * @return {@code true} if SSU is supported, the lock status is permanently unlocked or unknown
   *     (or the carrier id is XAU with a TMB, TMK or ASR activated id), and the sales code differs
   *     from the carrier id (the activated id in the XAU case).
   */
  default boolean isByodMode() {
    SsuPropertyReader reader = (SsuPropertyReader) this;
    if (!reader.getProperty(SsuProperty.SSU_SUPPORT).equals("1")) {
      return false;
    }
    String property = reader.getProperty(SsuProperty.SALES_CODE);
    String property2 = reader.getProperty(SsuProperty.CARRIERID);
    boolean unlockedOrUnknown =
        kotlin.collections.ArraysKt.contains(
            new LockState[] {LockState.UNLOCKED_PERM, LockState.UNKNOWN},
            reader.getLockState());
    if (property2.equals("XAU")) {
      String property3 = reader.getProperty(SsuProperty.ACTIVATEDID);
      Timber.d("aid is %s", new Object[] {property3});
      // An empty activated id leaves both the carrier id and the lock-state result unchanged.
      if (property3.length() > 0) {
        if ((property3.equals("TMB")
                ? true
                : property3.equals("TMK"))
            ? true
            : property3.equals("ASR")) {
          Timber.d("CID=%s and AID=%s, then it could be BYOD", property2, property3);
          // In the XAU case the activated id replaces the carrier id and the lock state is
          // ignored.
          property2 = property3;
          unlockedOrUnknown = true;
        } else {
          Timber.d(
              "CID=%s, but aid is not among TMB, TMK and ASR (aid=%s)",
              new Object[] {property2, property3});
        }
      }
    } else {
      Timber.d("Normal Operation. cid=%s", new Object[] {property2});
    }
    return unlockedOrUnknown && !property.equals(property2);
  }

  /**
   * isByodMode runs again here, so one resolveCarrierId call may evaluate it twice.
   */
  default String getActivationCode() {
    return isByodMode()
        ? ((SsuPropertyReader) this).getProperty(SsuProperty.SALES_CODE)
        : ((SsuPropertyReader) this).getProperty(SsuProperty.ACTIVATEDID);
  }

  /**
   * Needs IS_TSS to parse as true, ignoring case, and a non-empty activation code.
   */
  default boolean isSingleSkuActivated() {
    return Boolean.parseBoolean(((SsuPropertyReader) this).getProperty(SsuProperty.IS_TSS))
        && getActivationCode().length() > 0;
  }
}
