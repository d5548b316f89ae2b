/*
 * Describes an id and Bluetooth address pair read from JSON. Jackson builds it through the
 * AvailableSpringResponseValue builder, matching each JSON key to the builder method with that
 * property name and dropping keys it does not know.
 */
package com.fenrolor.cacao.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(builder = AvailableSpringResponseValue.AvailableSpringResponseBuilder.class)
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class AvailableSpringResponse {

    @JsonProperty("id")
    public abstract String id();

    @JsonProperty("bluetoothAddress")
    public abstract String bluetoothAddress();

    /**
     * Code-built and parsed instances go through the same builder class, so they share one
     * implementation.
     */
    public static Builder builder() {
        return new AvailableSpringResponseValue.AvailableSpringResponseBuilder();
    }

    public static abstract class Builder {
        @JsonProperty("id")
        public abstract Builder id(String id);

        @JsonProperty("bluetoothAddress")
        public abstract Builder bluetoothAddress(String btAddress);

        public abstract AvailableSpringResponse build();

        public Builder() {
        }
    }

    public AvailableSpringResponse() {
    }
}
