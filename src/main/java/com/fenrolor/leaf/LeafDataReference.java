/*
 * The one concrete LeafSyncData, with the Gson adapter that writes it as {"name": "..."} and reads
 * it back, skipping unknown keys.
 */
package com.fenrolor.leaf;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The name must be non-null; a null name throws NullPointerException in the constructor.
 */
final class LeafDataReference extends LeafSyncData {
  private final String name;

  LeafDataReference(String name) {
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return "LeafSyncData{name=" + name + "}";
  }

  /**
   * Any LeafSyncData with an equal getName() string is equal to this one, whatever its concrete
   * class.
   */
  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof LeafSyncData) {
      return name.equals(((LeafSyncData) object).getName());
    }
    return false;
  }

  /**
   * 1000003 XOR the name's hash, so equal names give equal hashes, consistent with equals.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= name.hashCode();
    return h;
  }

  public static final class LeafDataReferenceAdapter extends TypeAdapter<LeafSyncData> {
    private final TypeAdapter<String> nameAdapter;

    public LeafDataReferenceAdapter(Gson gson) {
      // Uses the String adapter registered in the given Gson, so the name is written and read the
      // way that Gson handles strings.
      this.nameAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter out, LeafSyncData value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("name");
      nameAdapter.write(out, value.getName());
      out.endObject();
    }

    /**
     * A JSON null gives a null result. Otherwise the last "name" value is kept and other keys are
     * skipped; a missing "name", or one that reads as null, makes the constructor throw
     * NullPointerException.
     */
    @Override
    public LeafSyncData read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String name = null;
      while (in.hasNext()) {
        if ("name".equals(in.nextName())) {
          name = nameAdapter.read(in);
        } else {
          in.skipValue();
        }
      }
      in.endObject();
      return new LeafDataReference(name);
    }
  }
}
