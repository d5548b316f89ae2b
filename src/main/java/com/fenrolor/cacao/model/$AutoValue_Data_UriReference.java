/*
 * Holds the single Uri behind a Data.UriReference and gives it value semantics: construction
 * rejects null, and equality, hashing and toString all derive from that Uri alone, so any
 * UriReference with an equal Uri compares equal.
 */
package com.fenrolor.cacao.model;

import android.net.Uri;

abstract class $AutoValue_Data_UriReference extends Data.UriReference {

    private final Uri uri;

    $AutoValue_Data_UriReference(Uri uri) {
        // Rejecting null here lets equals and hashCode dereference uri without checks.
        if (uri == null) {
            throw new NullPointerException("Null uri");
        }
        this.uri = uri;
    }

    @Override
    public Uri uri() {
        return uri;
    }

    @Override
    public String toString() {
        return "UriReference{" +
                "uri=" + uri +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Data.UriReference) {
            Data.UriReference that = (Data.UriReference) o;
            return (this.uri.equals(that.uri()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= uri.hashCode();
        return h;
    }
}
