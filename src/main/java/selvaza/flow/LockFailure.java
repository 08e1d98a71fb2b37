/*
 * Models a failed lock operation as a UI event. It holds an integer type and the SDK custom data
 * as a list of integers, and provides value equality, hashing and a joined string form of the
 * data.
 */
package selvaza.flow;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LockFailure implements UiEvent {
  /**
   * Set to the SSU return code by ActionAdapter, or to the decoded error message by ErrorObserver.
   */
  public final int type;

  public final List<Integer> rawData;

  public LockFailure(int type, List<Integer> list) {
    this.type = type;
    this.rawData = list;
  }

  /**
   * Null or empty data uses the empty list, a single value becomes a singleton list, and longer arrays are
   * boxed into a new ArrayList.
   */
  public static final LockFailure fromCustomData(int[] customData, int type) {
    List list;
    if (customData == null || customData.length == 0) {
      // Shared immutable empty list, so failures with no data compare equal whenever their types
      // match.
      list = CollectionsKt.emptyList();
    } else if (customData.length != 1) {
      ArrayList arrayList = new ArrayList(customData.length);
      for (int value : customData) {
        arrayList.add(Integer.valueOf(value));
      }
      list = arrayList;
    } else {
      list = Collections.singletonList(customData[0]);
      Intrinsics.checkNotNullExpressionValue(list, "singletonList(...)");
    }
    return new LockFailure(type, list);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof LockFailure)) {
      return false;
    }
    LockFailure lockFailure = (LockFailure) obj;
    // Compares list contents, so fromCustomData(null, 2) equals fromCustomData(new int[0], 2).
    return this.type == lockFailure.type
        && Intrinsics.areEqual(this.rawData, lockFailure.rawData);
  }

  /** Joins the raw data, separated by ", ". */
  public final String getValue() throws IOException {
    List<Integer> list = this.rawData;
    String str = ", ";
    String str2 = "";
    // All three mask tests pass, so the separator stays ", ", the prefix "" and the postfix "".
    if ((0x3f & 1) != 0) {
      str = ", ";
    }
    if ((0x3f & 2) != 0) {
      str2 = "";
    }
    String str3 = (0x3f & 4) != 0 ? "" : null;
    Intrinsics.checkNotNullParameter(str, "separator");
    Intrinsics.checkNotNullParameter(str2, "prefix");
    Intrinsics.checkNotNullParameter(str3, "postfix");
    StringBuilder sb = new StringBuilder();
    sb.append((CharSequence) str2);
    int count = 0;
    // Elements are Integers, so each goes through String.valueOf: [3, 7] yields "3, 7", and an
    // empty list yields an empty string.
    for (Object obj : list) {
      count++;
      if (count > 1) {
        sb.append((CharSequence) str);
      }
      if (obj == null ? true : obj instanceof CharSequence) {
        sb.append((CharSequence) obj);
      } else if (obj instanceof Character) {
        sb.append(((Character) obj).charValue());
      } else {
        sb.append((CharSequence) String.valueOf(obj));
      }
    }
    sb.append((CharSequence) str3);
    String string = sb.toString();
    Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
    return string;
  }

  @Override
  public final int hashCode() {
    // Consistent with equals: the type weighted by 31, plus the list's content hash.
    return this.rawData.hashCode() + (Integer.hashCode(this.type) * 31);
  }

  @Override
  public final String toString() {
    return "Fail(type=" + this.type + ", rawData=" + this.rawData + ")";
  }
}
