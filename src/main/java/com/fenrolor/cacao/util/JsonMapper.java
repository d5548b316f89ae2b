/*
 * Holds the one ObjectMapper the app reads and writes JSON with (Joda types included), and turns
 * objects into key-value maps through it.
 */
package com.fenrolor.cacao.util;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;

import java.util.Map;

public final class JsonMapper {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .registerModule(new JodaModule())
            .addMixIn(Parcelable.class, ParcelableMixIn.class);

    private JsonMapper() {
    }

    public static ObjectMapper mapper() {
        return MAPPER;
    }

    public static Map<String, Object> toMap(Object value) {
        return MAPPER.convertValue(value, new TypeReference<Map<String, Object>>() {
        });
    }

    /** Keeps Parcelable's getStability() (newer Android) from showing up as a JSON property. */
    private interface ParcelableMixIn {
        @JsonIgnore
        int getStability();
    }
}
