/*
 * Lists the system properties the lock code reads, each with the key string that
 * SsuPropertyReader.getProperty looks up.
 */
package ssu.properties;

public enum SsuProperty {
  SSU_SUPPORT("ssu.support"),
  SSU_STATUS("ssu.status"),
  SIM_STATE("gsm.sim.state"),
  BUILD_CHARACTER("ro.build.characteristics"),
  MODEL_NAME("ro.product.model"),
  CARRIERID("ro.boot.carrierid"),
  SALES_CODE("ro.csc.sales_code"),
  ACTIVATEDID("ro.boot.activatedid"),
  IS_TSS("mdc.singlesku.activated"),
  SSU_ERROR("ssu.error");

  /**
   * Passed unchanged to the system property lookup.
   */
  public final String key;

  SsuProperty(String str) {
    this.key = str;
  }

  public final String getKey() {
    return this.key;
  }
}
