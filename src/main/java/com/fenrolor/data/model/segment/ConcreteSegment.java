/*
 * This is the one concrete segment class, and it also carries the Gson adapter that turns a
 * Segment2 into a JSON object with "end" and "start" keys and back. Writing emits end before
 * start. Reading accepts the keys in any order, skips unknown keys, and builds a new
 * ConcreteSegment from what it found. Both DateTime adapters come from the given Gson, so the JSON
 * form of each instant follows whatever DateTime adapter that Gson has registered.
 */
package com.fenrolor.data.model.segment;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.DateTime;

final class ConcreteSegment extends SimpleSegment {

    ConcreteSegment(DateTime end, DateTime start) {
        super(end, start);
    }

    public static final class SegmentTypeAdapter extends TypeAdapter<Segment2> {

        private final TypeAdapter<DateTime> endAdapter;
        private final TypeAdapter<DateTime> startAdapter;

        public SegmentTypeAdapter(Gson gson) {
            this.endAdapter = gson.getAdapter(DateTime.class);
            this.startAdapter = gson.getAdapter(DateTime.class);
        }

        /**
         * A null segment is written as JSON null, and readSegment turns that back into null.
         */
        public void writeSegment(JsonWriter out, Segment2 value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name("end");
            this.endAdapter.write(out, value.getEnd());
            out.name("start");
            this.startAdapter.write(out, value.getStart());
            out.endObject();
        }

        public Segment2 readSegment(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            DateTime tempEnd = null;
            DateTime tempStart = null;

            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "end":
                        tempEnd = this.endAdapter.read(in);
                        break;
                    case "start":
                        tempStart = this.startAdapter.read(in);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
            // If either key is absent or JSON null, its value stays null and the constructor
            // throws NullPointerException. Order is not checked here as it is in Segment2.of, so a
            // JSON start later than its end is accepted.
            return new ConcreteSegment(tempEnd, tempStart);
        }

        @Override
        public void write(JsonWriter out, Segment2 value) throws IOException {
            writeSegment(out, value);
        }

        @Override
        public Segment2 read(JsonReader in) throws IOException {
            return readSegment(in);
        }
    }
}
