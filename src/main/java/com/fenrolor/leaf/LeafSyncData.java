/*
 * Abstract named data reference whose create and typeAdapter factories both use LeafDataReference,
 * so construction and Gson serialisation share one concrete type.
 */
package com.fenrolor.leaf;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class LeafSyncData {

  public static LeafSyncData create(String name) {
    return new LeafDataReference(name);
  }

  public static TypeAdapter<LeafSyncData> typeAdapter(Gson gson) {
    return new LeafDataReference.LeafDataReferenceAdapter(gson);
  }

  public abstract String getName();

}
