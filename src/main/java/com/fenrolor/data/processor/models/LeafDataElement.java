/*
 * One per-minute reading from the Leaf: a movement count or a step value at a point in time.
 */
package com.fenrolor.data.processor.models;

import org.joda.time.DateTime;

public final class LeafDataElement {

    public enum Type {
        MOVEMENT, STEP
    }

    private final DateTime time;
    private final Type type;
    private final int value;

    private LeafDataElement(DateTime time, Type type, int value) {
        if (time == null) {
            throw new NullPointerException("Null time");
        }
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.time = time;
        this.type = type;
        this.value = value;
    }

    public static LeafDataElement create(DateTime time, Type type, int value) {
        return new LeafDataElement(time, type, value);
    }

    public DateTime getTime() {
        return time;
    }

    public Type getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "LeafDataElement{time=" + time + ", type=" + type + ", value=" + value + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LeafDataElement)) {
            return false;
        }
        LeafDataElement that = (LeafDataElement) o;
        return time.equals(that.time) && type == that.type && value == that.value;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= time.hashCode();
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= value;
        return h;
    }
}
