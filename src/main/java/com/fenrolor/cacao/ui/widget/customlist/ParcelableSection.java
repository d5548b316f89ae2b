/*
 * Parcelable form of a section. writeToParcel writes the title, the template and the item list in
 * that order, and CREATOR reads them back in the same order through the SectionImpl constructor.
 */
package com.fenrolor.cacao.ui.widget.customlist;

import android.os.Parcel;

import java.util.List;

final class ParcelableSection extends SectionImpl {

    public static final Creator<ParcelableSection> CREATOR = new Creator<ParcelableSection>() {
        @Override
        public ParcelableSection createFromParcel(Parcel in) {
            // Passes the class loaders of MainItem and AdapterItem so the nested template and
            // items can be recreated; the raw list from readArrayList becomes the item list.
            return new ParcelableSection(in.readString(),
                    (VerticalMainAdapter.MainItem) in.readParcelable(VerticalMainAdapter.MainItem.class.getClassLoader()),
                    in.readArrayList(VerticalMainAdapter.AdapterItem.class.getClassLoader()));
        }

        @Override
        public ParcelableSection[] newArray(int size) {
            return new ParcelableSection[size];
        }
    };

    ParcelableSection(String title, VerticalMainAdapter.MainItem template, List<VerticalMainAdapter.AdapterItem> items) {
        super(title, template, items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getTitle());
        dest.writeParcelable(getTemplate(), 0);
        dest.writeList(getItems());
    }
}
