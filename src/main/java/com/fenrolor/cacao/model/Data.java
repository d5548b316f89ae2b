/*
 * Pairs a payload with a Reference and makes both Parcelable; from builds the ParcelableData pair,
 * and UriReference supplies references whose identity is a Uri.
 */
package com.fenrolor.cacao.model;

import android.net.Uri;
import android.os.Parcelable;

/**
 * A generic container pairing a reference with a payload.
 *
 * @param <T> the payload type
 */
public abstract class Data<T> implements Parcelable, Identity<T> {

    public static <T> Data<T> from(Reference ref, T value) {
        return new ParcelableData<>(ref, value);
    }

    @Override
    public abstract Reference ref();

    @Override
    public abstract T value();

    /**
     * A reference identified by a URI; its id is the URI's last path segment.
     */
    public static abstract class UriReference implements Parcelable, Identity.Reference {

        public static UriReference from(Uri uri) {
            return new AutoValue_Data_UriReference(uri);
        }

        /**
         * Parses with Uri.parse before wrapping, as the Uri overload does.
         */
        public static UriReference from(String uri) {
            return new AutoValue_Data_UriReference(Uri.parse(uri));
        }

        @Override
        public String id() {
            return this.uri().getLastPathSegment();
        }

        @Override
        public abstract Uri uri();
    }

}
