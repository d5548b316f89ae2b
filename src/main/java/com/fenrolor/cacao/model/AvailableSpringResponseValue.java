/*
 * Implements AvailableSpringResponse as an immutable id and Bluetooth address, with the builder
 * that both code and JSON reading go through; build fails while listing every property never set.
 */
package com.fenrolor.cacao.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The constructor is private, so only the builder below creates instances, and its build rejects
 * null fields; the fields are therefore never null.
 */
final class AvailableSpringResponseValue extends AvailableSpringResponse {

    private final String id;
    private final String bluetoothAddress;

    private AvailableSpringResponseValue(String id, String bluetoothAddress) {
        this.id = id;
        this.bluetoothAddress = bluetoothAddress;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String bluetoothAddress() {
        return bluetoothAddress;
    }

    @Override
    public String toString() {
        return "AvailableSpringResponse{"
                + "id=" + id + ", "
                + "bluetoothAddress=" + bluetoothAddress
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any AvailableSpringResponse and compares through its accessors, so it can equal
        // another implementation holding the same id and address.
        if (o instanceof AvailableSpringResponse) {
            AvailableSpringResponse that = (AvailableSpringResponse) o;
            // Calling equals on the fields directly cannot throw because build refuses nulls.
            return this.id.equals(that.id())
                    && this.bluetoothAddress.equals(that.bluetoothAddress());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields equals compares, multiplying by 1000003 before each XOR so
        // both fields affect the result.
        int h = 1;
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= bluetoothAddress.hashCode();
        return h;
    }

    /** Jackson reads ignoreUnknown from the builder class, so it is repeated here. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    static final class AvailableSpringResponseBuilder extends AvailableSpringResponse.Builder {
        private String id;
        private String bluetoothAddress;

        AvailableSpringResponseBuilder() {
        }

        @Override
        public AvailableSpringResponse.Builder id(String id) {
            // Setters may be called repeatedly; the last value wins, and returning this allows
            // chaining.
            this.id = id;
            return this;
        }

        @Override
        public AvailableSpringResponse.Builder bluetoothAddress(String btAddress) {
            this.bluetoothAddress = btAddress;
            return this;
        }

        @Override
        public AvailableSpringResponse build() {
            // Each unset property appends its name with a leading space: with neither set the
            // message reads "Missing required properties: id bluetoothAddress".
            String missing = "";
            if (id == null) {
                missing += " id";
            }
            if (bluetoothAddress == null) {
                missing += " bluetoothAddress";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AvailableSpringResponseValue(id, bluetoothAddress);
        }
    }
}
