/*
 * Rebuilds SsuResult and SsuTime objects from a Parcel, with kind choosing which of the two types
 * an instance creates. A result holds two nested SsuTime values, which readParcelable reads
 * through SsuTime's own creator. Any kind other than 0 yields SsuTime.
 */
package A1;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.ssu.SsuResult;
import com.samsung.ssu.SsuTime;

/**
 * Parcel creator of SsuResult (kind 0) and SsuTime (kind 1). It reads the fields in the order their
 * writeToParcel writes them.
 */
@SuppressWarnings("rawtypes")
public final class ParcelCreatorFactory implements Parcelable.Creator {
    public final int kind;

    public ParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        if (kind == 0) {
            SsuResult result = new SsuResult(0);
            result.lockStatus = in.readByte();
            result.returnCode = in.readInt();
            result.customData = in.createIntArray();
            result.customDataLength = in.readInt();
            // finishTime comes before beginTime in the stream, so swapping these two reads would
            // exchange the times.
            result.finishTime = in.readParcelable(SsuTime.class.getClassLoader());
            result.beginTime = in.readParcelable(SsuTime.class.getClassLoader());
            // The versions travel as ints and are narrowed to short, so a value outside
            // -32768..32767 would wrap.
            result.majorVer = (short) in.readInt();
            result.minorVer = (short) in.readInt();
            return result;
        }
        SsuTime time = new SsuTime(0);
        // The year is read as a boxed value and then unboxed into the field.
        time.year = (Short) in.readValue(Short.class.getClassLoader());
        time.month = in.readByte();
        time.day = in.readByte();
        time.timeZone = in.readByte();
        time.daylightAdjust = in.readByte();
        return time;
    }

    @Override
    public Object[] newArray(int size) {
        // Any non-zero kind gives an SsuTime array, the same choice createFromParcel makes.
        return kind == 0 ? new SsuResult[size] : new SsuTime[size];
    }
}
