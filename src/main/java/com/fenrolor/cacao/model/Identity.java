/*
 * Pairs a value with a serializable Reference that names it by both a Uri and a string id.
 */
package com.fenrolor.cacao.model;

import android.net.Uri;

import java.io.Serializable;

public interface Identity<T> {

    T value();

    Reference ref();

    public static interface Reference extends Serializable {
        Uri uri();

        String id();
    }


}
