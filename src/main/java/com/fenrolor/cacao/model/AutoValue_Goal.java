/*
 * Makes a Goal Parcelable by writing time, value and unit as a long, a double and a string, and
 * reading them back through CREATOR.
 */
package com.fenrolor.cacao.model;

import android.os.Parcel;

final class AutoValue_Goal extends $AutoValue_Goal {
    AutoValue_Goal(long time, double value, String unit) {
        super(time, value, unit);
    }

    //region Parcelable implementation
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.time());
        dest.writeDouble(this.value());
        dest.writeString(this.unit());
    }

    public static final Creator<AutoValue_Goal> CREATOR = new Creator<AutoValue_Goal>() {
        @Override
        public AutoValue_Goal createFromParcel(Parcel source) {
            // The reads must follow the exact write order, since changing either side shifts every
            // field; a null unit makes the constructor throw.
            return new AutoValue_Goal(source.readLong(), source.readDouble(), source.readString());
        }

        @Override
        public AutoValue_Goal[] newArray(int size) {
            return new AutoValue_Goal[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
    //endregion
}
