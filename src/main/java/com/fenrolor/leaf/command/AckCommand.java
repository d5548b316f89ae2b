/*
 * A command the device answers with one acknowledgement packet: execute runs on the OK reply, and
 * anything else is reported with onError.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.util.LeafUtils;

import java.util.List;

public abstract class AckCommand extends LeafCommand {

  protected AckCommand(DeviceConnection device, LeafListener callback) {
    super(device, callback);
  }

  protected abstract void execute();

  @Override
  public Integer expectedDataCount() {
    return 1;
  }

  @Override
  public String processData(List<byte[]> data) {
    super.processData(data);
    if (LeafUtils.matches(okPattern, data.get(0))) {
      execute();
    } else {
      getCallback().onError();
    }
    return null;
  }
}
