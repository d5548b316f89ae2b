/*
 * The one concrete LeafSyncFile, with the Gson adapter that writes it as {"blocks": [...]} and
 * reads it back, skipping unknown keys. The events are written by the given Gson's adapter for
 * List<TimedEvent>.
 */
package com.fenrolor.leaf;

import com.fenrolor.event.TimedEvent;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Holds the event list passed to the constructor; a null list throws NullPointerException at once,
 * so getBlocks() never returns null.
 */
final class LeafDataEventList extends LeafSyncFile {
  private final List<TimedEvent> blocks;

  LeafDataEventList(List<TimedEvent> blocks) {
    if (blocks == null) {
      throw new NullPointerException("Null blocks");
    }
    this.blocks = blocks;
  }

  @Override
  public List<TimedEvent> getBlocks() {
    return blocks;
  }

  @Override
  public String toString() {
    return "LeafSyncFile{blocks=" + blocks + "}";
  }

  /**
   * Any LeafSyncFile compares equal when its getBlocks() list equals this one, element by element
   * and in order, not only another LeafDataEventList.
   */
  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof LeafSyncFile) {
      return blocks.equals(((LeafSyncFile) object).getBlocks());
    }
    return false;
  }

  /**
   * Computes 1 * 1000003 XOR the list's hash, so lists that are equal give equal hashes, as equals
   * needs; an empty list hashes to 1, giving 1000003 ^ 1 = 1000002.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= blocks.hashCode();
    return h;
  }

  public static final class LeafDataEventListAdapter extends TypeAdapter<LeafSyncFile> {
    private final TypeAdapter<List<TimedEvent>> blocksAdapter;

    public LeafDataEventListAdapter(Gson gson) {
      // The anonymous TypeToken subclass keeps the List<TimedEvent> element type, so Gson returns
      // an adapter that reads and writes TimedEvent elements rather than a raw list.
      this.blocksAdapter = gson.getAdapter(new TypeToken<List<TimedEvent>>() {});
    }

    @Override
    public void write(JsonWriter out, LeafSyncFile value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("blocks");
      blocksAdapter.write(out, value.getBlocks());
      out.endObject();
    }

    @Override
    public LeafSyncFile read(JsonReader in) throws IOException {
      // A JSON null reads back as a null file, matching the nullValue that write emits for a null
      // value.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      List<TimedEvent> blocks = null;
      // Keys may come in any order; if "blocks" appears twice the last value wins, and any other
      // key is skipped whole so extra fields do not fail the read.
      while (in.hasNext()) {
        String name = in.nextName();
        if ("blocks".equals(name)) {
          blocks = blocksAdapter.read(in);
        } else {
          in.skipValue();
        }
      }
      in.endObject();
      // A missing "blocks" key leaves null, which the constructor refuses.
      return new LeafDataEventList(blocks);
    }
  }
}
