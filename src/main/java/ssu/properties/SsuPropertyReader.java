/*
 * Reads SSU and device system properties through SemSystemProperties. From their string values it
 * derives the lock state, the SIM lock match and the tablet check. It is also the SelvaZaResolver
 * implementation that the resolver's default methods and ActionAdapter cast to.
 */
package ssu.properties;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import timber.log.Timber;

import android.app.Application;
import android.os.SemSystemProperties;

import java.util.ArrayList;

import lock.LockState;

public final class SsuPropertyReader implements SelvaZaResolver {
  public final Application application;

  public SsuPropertyReader(Application application) {
    this.application = application;
  }

  public final LockState getLockState() {
    String property = getProperty(SsuProperty.SSU_STATUS);
    int hashCode = property.hashCode();
    // A string switch: each hash test is confirmed with equals. Any value other than "lock",
    // "temp_unlock" or "perm_unlock", including an unset property, gives UNKNOWN.
    if (hashCode != -610704881) {
      if (hashCode != 3327275) {
        if (hashCode == 901331827 && property.equals("perm_unlock")) {
          return LockState.UNLOCKED_PERM;
        }
      } else if (property.equals("lock")) {
        return LockState.LOCKED;
      }
    } else if (property.equals("temp_unlock")) {
      return LockState.UNLOCKED_TEMP;
    }
    return LockState.UNKNOWN;
  }

  public final String getProperty(SsuProperty ssuProperty) {
    // An unset key yields the empty default, and the null check below throws rather than return
    // null.
    String str = SemSystemProperties.get(ssuProperty.getKey(), "");
    Intrinsics.checkNotNullExpressionValue(str, "get(...)");
    return str;
  }

  /**
   * Returns true only when no listed name is contained in SIM_STATE. The property is re-read
   * for each name.
   */
  public final boolean isSimLoaded() {
    String[] strArr = {
      "NETWORK_LOCKED", "NETWORK_SUBSET_LOCKED", "SIM_SERVICE_PROVIDER_LOCKED"
    };
    ArrayList arrayList = new ArrayList();
    for (int index = 0; index < 3; index++) {
      String str = strArr[index];
      if (StringsKt.contains(getProperty(SsuProperty.SIM_STATE), str, false)) {
        arrayList.add(str);
      }
    }
    Timber.d("match=" + arrayList + ". empty? " + arrayList.isEmpty());
    return arrayList.isEmpty();
  }

  public final boolean isTablet() {
    // Case-sensitive substring match on ro.build.characteristics.
    return StringsKt.contains(getProperty(SsuProperty.BUILD_CHARACTER), "tablet", false);
  }
}
