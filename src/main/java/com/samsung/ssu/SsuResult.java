/*
 * Parcelable result of the native SIM calls: lock status, return code, validity window, version
 * numbers and up to ten custom ints. The default constructor starts from a failing state (return
 * code 1, lock status -1) that the setters then fill in. The receiver treats any non-zero return
 * code as an error. Reading from a parcel must follow the same field order that writeToParcel
 * uses.
 */
package com.samsung.ssu;

import A1.ParcelCreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class SsuResult implements Parcelable {
    public SsuTime beginTime;
    public SsuTime finishTime;
    public int[] customData;
    /**
     * Number of valid entries in customData; GetCustomData ignores entries past it.
     */
    public int customDataLength;
    public byte lockStatus;
    public short majorVer;
    public short minorVer;
    public int returnCode;
    public static final Creator<SsuResult> CREATOR = new ParcelCreatorFactory(0);

    public SsuResult() {
        this.beginTime = new SsuTime();
        this.finishTime = new SsuTime();
        this.customData = new int[10];
        this.lockStatus = -1;
        this.majorVer = 0;
        this.minorVer = 1;
        this.returnCode = 1;
        this.customDataLength = 0;
    }

    /**
     * Leaves every field at its Java default, so beginTime, finishTime and customData are null
     * until assigned, and the time setters would throw on such an object.
     */
    public SsuResult(int ignored) {
    }

    public void SetReturnCode(int value) {
        this.returnCode = value;
    }

    /**
     * The byte overload sign-extends, so a byte of -1 stores -1, not 255.
     */
    public void SetReturnCode(byte value) {
        this.returnCode = value;
    }

    public void SetLockStatus(byte value) {
        this.lockStatus = value;
    }

    public void SetBeginTime(short year, byte month, byte day, byte timeZone, byte daylightAdjust) {
        this.beginTime.setTimeValue(year, month, day, timeZone, daylightAdjust);
    }

    public void SetFinishTime(short year, byte month, byte day, byte timeZone, byte daylightAdjust) {
        this.finishTime.setTimeValue(year, month, day, timeZone, daylightAdjust);
    }

    public void SetMajorVer(short ver) {
        this.majorVer = ver;
    }

    public void SetMinorVer(short ver) {
        this.minorVer = ver;
    }

    /**
     * Reverses the byte order of each int, e.g. 0x01020304 becomes 0x04030201. More than ten
     * values throws ArrayIndexOutOfBoundsException after the length has already been updated. A
     * null array throws before anything changes.
     */
    public void SetCustomData(int[] buff) {
        this.customDataLength = buff.length;

        for(int i = 0; i < this.customDataLength; ++i) {
            int currVal = Integer.reverseBytes(buff[i]);
            this.customData[i] = currVal;
        }

    }

    public byte GetBeginDay() {
        return this.beginTime.getDay();
    }

    public byte GetBeginMonth() {
        return this.beginTime.getMonth();
    }

    public short GetBeginYear() {
        return this.beginTime.getYear();
    }

    public int[] GetCustomData() {
        // Returns a new array trimmed to customDataLength, so callers cannot change the stored
        // values.
        return Arrays.copyOf(this.customData, this.customDataLength);
    }

    public byte GetFinishDay() {
        return this.finishTime.getDay();
    }

    public byte GetFinishMonth() {
        return this.finishTime.getMonth();
    }

    public short GetFinishYear() {
        return this.finishTime.getYear();
    }

    public byte GetLockStatus() {
        return this.lockStatus;
    }

    public short GetMajorVer() {
        return this.majorVer;
    }

    public short GetMinirVer() {
        return this.minorVer;
    }

    public int GetReturnCode() {
        return this.returnCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. A reader must take lockStatus, returnCode, the full
        // ten-slot customData array, its length, finishTime, beginTime, and then both versions
        // widened to int.
        dest.writeByte(this.lockStatus);
        dest.writeInt(this.returnCode);
        dest.writeIntArray(this.customData);
        dest.writeInt(this.customDataLength);
        dest.writeParcelable(this.finishTime, 0);
        dest.writeParcelable(this.beginTime, 0);
        dest.writeInt(this.majorVer);
        dest.writeInt(this.minorVer);
    }
}
