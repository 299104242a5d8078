/*
 * Wraps a native result held through the long cPtr, and forwards every query to SwigJNI with that
 * pointer. swigCMemOwn records whether this object must free the native side, which delete does
 * once, also when finalize runs. Results are built from a ContentRegion or from a serialized
 * string, and the same string carries them through a Parcel. Status maps the native integer status
 * to enum constants.
 */
package com.lorlebex.meterreading;

import android.os.Parcel;
import android.os.Parcelable;

public class MeterReadingResult implements Parcelable {
    private transient long cPtr;
    protected transient boolean swigCMemOwn;

    /**
     * Takes an existing native pointer; result says whether this object owns, and later frees,
     * that memory.
     */
    private MeterReadingResult(long plRef, boolean result) {
        this.swigCMemOwn = result;
        this.cPtr = plRef;
    }

    /**
     * Maps a null wrapper to pointer 0, so isEqual can hand a missing other to native code.
     */
    private static long getCPtr(MeterReadingResult result) {
        return result == null ? 0L : result.cPtr;
    }

    @Override
    protected void finalize() {
        this.delete();
    }

    /**
     * Synchronized and idempotent: ownership is dropped before the native delete and cPtr is
     * zeroed after it. A second call, or finalize after an explicit delete, therefore frees
     * nothing.
     */
    @SuppressWarnings("unused")
    synchronized void delete() {
        if (this.cPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                SwigJNI.delete_MeterReadingResult(this.cPtr);
            }

            this.cPtr = 0L;
        }

    }

    @SuppressWarnings("unused")
    boolean isEqual(MeterReadingResult other) {
        return SwigJNI.MeterReadingResult_operator_isEqual(this.cPtr, this, getCPtr(other), other);
    }

    @SuppressWarnings("unused")
    public String OBISCode() {
        return SwigJNI.MeterReadingResult_OBISCode(this.cPtr, this);
    }

    @SuppressWarnings("unused")
    public String rawReadingString(long digits, boolean flag) {
        return SwigJNI.MeterReadingResult_rawReadingString__SWIG_1(this.cPtr, this, digits, flag);
    }

    @SuppressWarnings("unused")
    public MeterReadingResult.Status status() {
        return MeterReadingResult.Status.swigToEnum(SwigJNI.MeterReadingResult_status(this.cPtr, this));
    }

    @SuppressWarnings("unused")
    public long lostFractionPrecision() {
        return SwigJNI.MeterReadingResult_lostFractionPrecision(this.cPtr, this);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            // The same reference is equal at once, other types and null are unequal, and otherwise
            // the native comparison decides.
            return other != null && other instanceof MeterReadingResult && this.isEqual((MeterReadingResult)other);
        }
    }

    @Override
    public int hashCode() {
        return this.rawReadingString().hashCode();
    }

    @SuppressWarnings("unused")
    String serialize() {
        return SwigJNI.MeterReadingResult_serialization(this.cPtr, this);
    }

    @SuppressWarnings("unused")
    public String cleanReadingString() {
        return SwigJNI.MeterReadingResult_cleanReadingString__SWIG_0(this.cPtr, this);
    }

    @SuppressWarnings("unused")
    public String rawReadingString() {
        return SwigJNI.MeterReadingResult_rawReadingString__SWIG_0(this.cPtr, this);
    }

    @SuppressWarnings("unused")
    public String cleanReadingString(long digits) {
        return SwigJNI.MeterReadingResult_cleanReadingString__SWIG_1(this.cPtr, this, digits);
    }

    @SuppressWarnings("unused")
    MeterReadingResult(ContentRegion region) {
        // hasRegion is true only when width and height are both nonzero, e.g. width 40 with height
        // 0 gives false; a null value or OBISCode becomes an empty string.
        this(region.width != 0.0D && region.height != 0.0D, region.value == null ? "" : region.value, region.OBISCode != null ? region.OBISCode : "");
    }

    private MeterReadingResult(boolean hasRegion, String value, String obisCode) {
        // Native objects made here are owned, so delete frees them.
        this(SwigJNI.new_MeterReadingResult(hasRegion, value, obisCode), true);
    }

    @SuppressWarnings("unused")
    static MeterReadingResult deserialize(String serialized) {
        return new MeterReadingResult(SwigJNI.MeterReadingResult_deserializeFromString(serialized), true);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    @Override
    public String toString() {
        String output = rawReadingString();
        // The OBIS suffix appears only for a non-empty code, e.g. reading 01234 with code 1.8.0
        // gives "01234 (OBIS 1.8.0)".
        if (OBISCode().length() > 0) {
            output += " (OBIS " + OBISCode() + ")";
        }
        return String.format("<%s> Raw reading: %s, status: %s", this.getClass().toString(), output, status().toString());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only the serialized string is written; createFromParcel reads it back, and deserialize
        // builds a new owning native object.
        parcel.writeString(this.serialize());
    }

    public static final Creator<MeterReadingResult> CREATOR = new Creator<MeterReadingResult>() {
        @Override
        public MeterReadingResult createFromParcel(Parcel source) {
            return MeterReadingResult.deserialize(source.readString());
        }

        @Override
        public MeterReadingResult[] newArray(int size) {
            return new MeterReadingResult[size];
        }
    };

    static {
        // Runs once when the class is first initialized, before any SwigJNI call made through this
        // class.
        NativeLibraryHelper.a();
    }

    public enum Status {
        OK(0),
        OK_REDUCED_PRECISION(1),
        PARTIAL_READING(-1),
        NO_OCR(-2),
        NO_METER_FOUND(-3);

        private final int swigValue;

        Status(int value) {
            this.swigValue = value;
        }

        final int swigValue() {
            return this.swigValue;
        }

        public int getValue() {
            return this.swigValue();
        }

        static MeterReadingResult.Status swigToEnum(int value) {
            MeterReadingResult.Status[] constants = (MeterReadingResult.Status[])MeterReadingResult.Status.class.getEnumConstants();
            // The fast path works when a constant sits at its own value as index, e.g. 1 gives
            // OK_REDUCED_PRECISION. Negatives such as -2 take the linear search to NO_OCR, and an
            // unmatched value like 5 throws.
            if (value < constants.length && value >= 0 && constants[value].swigValue == value) {
                return constants[value];
            } else {
                MeterReadingResult.Status[] candidates = constants;
                int count = constants.length;

                for(int index = 0; index < count; ++index) {
                    MeterReadingResult.Status candidate = candidates[index];
                    if (candidate.swigValue == value) {
                        return candidate;
                    }
                }

                throw new IllegalArgumentException("No enum " + MeterReadingResult.Status.class + " with value " + value);
            }
        }
    }
}
