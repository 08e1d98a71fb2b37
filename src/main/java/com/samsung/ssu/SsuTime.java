/*
 * Parcelable calendar date with time-zone and daylight-adjust bytes, holding the begin and finish
 * of an SsuResult validity window. All fields start at zero, and setTimeValue sets all five at
 * once.
 */
package com.samsung.ssu;

import A1.ParcelCreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

public class SsuTime implements Parcelable {
    public short year = 0;
    public byte month = 0;
    public byte day = 0;
    public byte timeZone = 0;
    public byte daylightAdjust = 0;
    public static final Creator<SsuTime> CREATOR = new ParcelCreatorFactory(1);

    public SsuTime() {
    }

    /**
     * Same all-zero state as the no-argument constructor.
     */
    public SsuTime(int ignored) {
    }

    public short getYear() {
        return this.year;
    }

    public byte getTime_zone() {
        return this.timeZone;
    }

    public byte getDaylight_adjust() {
        return this.daylightAdjust;
    }

    public byte getMonth() {
        return this.month;
    }

    public byte getDay() {
        return this.day;
    }

    public void setDay(byte day) {
        this.day = day;
    }

    public void setDaylight_adjust(byte daylightAdjust) {
        this.daylightAdjust = daylightAdjust;
    }

    public void setMonth(byte month) {
        this.month = month;
    }

    public void setTime_zone(byte timeZone) {
        this.timeZone = timeZone;
    }

    public void setTimeValue(short year, byte month, byte day, byte timeZone, byte daylightAdjust) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.timeZone = timeZone;
        this.daylightAdjust = daylightAdjust;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The year goes through writeValue, which adds a type tag before the short, unlike the
        // four plain bytes after it; a reader must use the matching readValue.
        dest.writeValue(Short.valueOf(this.year));
        dest.writeByte(this.month);
        dest.writeByte(this.day);
        dest.writeByte(this.timeZone);
        dest.writeByte(this.daylightAdjust);
    }
}
