/*
 * Parcelable form of a section template, the class MainItem.create returns. writeToParcel writes
 * layout, backgroundColor and itemBackgroundColor, and CREATOR reads them back in that order;
 * ParcelableSection reads a template with readParcelable, which finds CREATOR by reflection, so the
 * class is public.
 */
package com.fenrolor.cacao.ui.widget.customlist;

import android.os.Parcel;

public final class ParcelableTemplate extends TemplateImpl {

    public static final Creator<ParcelableTemplate> CREATOR = new Creator<ParcelableTemplate>() {
        @Override
        public ParcelableTemplate createFromParcel(Parcel in) {
            return new ParcelableTemplate(in.readString(), in.readString(), in.readString());
        }

        @Override
        public ParcelableTemplate[] newArray(int size) {
            return new ParcelableTemplate[size];
        }
    };

    ParcelableTemplate(String layout, String backgroundColor, String itemBackgroundColor) {
        super(layout, backgroundColor, itemBackgroundColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getLayout());
        dest.writeString(getBackgroundColor());
        dest.writeString(getItemBackgroundColor());
    }
}
