/*
 * Parcelable form of an item, the class AdapterItem.builder() builds. writeToParcel writes the ten
 * fields in constructor order (the nullable lockedResId through writeValue), and CREATOR reads them
 * back in the same order, so ParcelableSection's item list round-trips. Jackson reads an item
 * through the JSON creator below, with the getters' property names. The class is public so that
 * Parcel can read CREATOR by reflection.
 */
package com.fenrolor.cacao.ui.widget.customlist;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public final class ParcelableItem extends ItemImpl {

    public static final Creator<ParcelableItem> CREATOR = new Creator<ParcelableItem>() {
        @Override
        public ParcelableItem createFromParcel(Parcel in) {
            return new ParcelableItem(in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readInt() == 1,
                    (Integer) in.readValue(Integer.class.getClassLoader()));
        }

        @Override
        public ParcelableItem[] newArray(int size) {
            return new ParcelableItem[size];
        }
    };

    @JsonCreator
    ParcelableItem(@JsonProperty("id") String id,
                   @JsonProperty("decoratedStartText") String decoratedStartText,
                   @JsonProperty("title") String title,
                   @JsonProperty("subtitle") String subtitle,
                   @JsonProperty("imageUrl") String imageUrl,
                   @JsonProperty("iconUrl") String iconUrl,
                   @JsonProperty("primaryColor") String primaryColor,
                   @JsonProperty("summary") String summary,
                   @JsonProperty("locked") boolean locked,
                   @JsonProperty("lockedResId") Integer lockedResId) {
        super(id, decoratedStartText, title, subtitle, imageUrl, iconUrl, primaryColor, summary,
                locked, lockedResId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(getDecoratedStartText());
        dest.writeString(getTitle());
        dest.writeString(getSubtitle());
        dest.writeString(getImageUrl());
        dest.writeString(getIconUrl());
        dest.writeString(getPrimaryColor());
        dest.writeString(getSummary());
        dest.writeInt(isLocked() ? 1 : 0);
        dest.writeValue(getLockedResId());
    }
}
