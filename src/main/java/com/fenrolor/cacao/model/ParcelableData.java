/*
 * The Parcelable form of Data: writes the reference and then the payload with Parcel.writeValue,
 * so each goes as a Parcelable where it is one (UriReference is) and as a Serializable otherwise.
 */
package com.fenrolor.cacao.model;

import android.os.Parcel;

public final class ParcelableData<T> extends Data<T> {

    private final Reference ref;
    private final T value;

    ParcelableData(Reference ref, T value) {
        this.ref = ref;
        this.value = value;
    }

    @Override
    public Reference ref() {
        return ref;
    }

    @Override
    public T value() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(ref);
        dest.writeValue(value);
    }

    public static final Creator<ParcelableData> CREATOR = new Creator<ParcelableData>() {
        @Override
        @SuppressWarnings("unchecked")
        public ParcelableData createFromParcel(Parcel source) {
            ClassLoader loader = ParcelableData.class.getClassLoader();
            Reference ref = (Reference) source.readValue(loader);
            return new ParcelableData(ref, source.readValue(loader));
        }

        @Override
        public ParcelableData[] newArray(int size) {
            return new ParcelableData[size];
        }
    };

    @Override
    public String toString() {
        return "Data{ref=" + ref + ", value=" + value + "}";
    }
}
