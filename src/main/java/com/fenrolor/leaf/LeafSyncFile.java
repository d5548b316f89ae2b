/*
 * Abstract holder of a list of TimedEvent blocks. create wraps the list in LeafDataEventList, and
 * typeAdapter returns that class's Gson adapter, so callers only ever see this abstract type.
 */
package com.fenrolor.leaf;

import com.fenrolor.event.TimedEvent;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

public abstract class LeafSyncFile {

  public static LeafSyncFile create(List<TimedEvent> blocks) {
    return new LeafDataEventList(blocks);
  }

  public static TypeAdapter<LeafSyncFile> typeAdapter(Gson gson) {
    return new LeafDataEventList.LeafDataEventListAdapter(gson);
  }

  public abstract List<TimedEvent> getBlocks();

}
