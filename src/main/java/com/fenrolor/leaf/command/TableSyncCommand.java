/*
 * Offers the app's table revision with tbl and 4 digits; tbl0007 offers revision 7. The device
 * takes it when it is newer than its own and answers with the revision it then holds ("Tbl
 * 0007"), passed to onTableSync.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.util.LeafUtils;

import java.util.List;
import java.util.regex.Pattern;

public class TableSyncCommand extends LeafCommand {
  private static final Pattern REGEX_TABLE = Pattern.compile("(?:Tbl )(\\d{4})"); // Tbl 0007

  private final Integer revision;

  public TableSyncCommand(DeviceConnection deviceConnection, LeafListener callback, Integer revision) {
    super(deviceConnection, callback);
    this.revision = revision;
  }

  @Override
  public String processData(List<byte[]> data) {
    super.processData(data);
    Integer held = LeafUtils.extractNumber(REGEX_TABLE, 1, data.get(0), Integer.class);
    if (held == null) {
      getCallback().onError();
    } else {
      getCallback().onTableSync(held);
    }
    return null;
  }

  @Override
  public String commandName() {
    return String.format("tbl%04d", revision);
  }
}
