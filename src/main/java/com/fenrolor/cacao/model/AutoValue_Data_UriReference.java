/*
 * Makes a UriReference Parcelable by writing its Uri as a nested Parcelable and rebuilding it
 * through CREATOR, the static field Android reads when unparcelling.
 */
package com.fenrolor.cacao.model;

import android.net.Uri;
import android.os.Parcel;

final class AutoValue_Data_UriReference extends $AutoValue_Data_UriReference {
    AutoValue_Data_UriReference(Uri uri) {
        super(uri);
    }

    //region Parcelable Implementation
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.uri(), 0);
    }

    public static final Creator<AutoValue_Data_UriReference> CREATOR = new Creator<AutoValue_Data_UriReference>() {
        @Override
        public AutoValue_Data_UriReference createFromParcel(Parcel source) {
            // Reads with Uri's class loader so the nested Parcelable resolves; if the read gives
            // null, the constructor throws NullPointerException.
            return new AutoValue_Data_UriReference((Uri) source.readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public AutoValue_Data_UriReference[] newArray(int size) {
            return new AutoValue_Data_UriReference[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
    //endregion
}
