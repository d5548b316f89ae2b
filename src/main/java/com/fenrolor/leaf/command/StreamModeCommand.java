/*
 * Switches live streaming: stm1 starts it, stm0 returns to activity mode. The device answers with
 * its mode ("99,Stm0", "00,Act0"), passed to onModeChanged.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.model.OperationMode;
import com.fenrolor.leaf.util.LeafUtils;

import java.util.List;

public class StreamModeCommand extends LeafCommand {
  private final Boolean on;

  public StreamModeCommand(DeviceConnection deviceConnection, LeafListener callback, Boolean on) {
    super(deviceConnection, callback);
    this.on = on;
  }

  @Override
  public String processData(List<byte[]> data) {
    super.processData(data);
    Integer code = LeafUtils.extractNumber(SleepModeCommand.REGEX_MODE, 1, data.get(0), Integer.class);
    if (code == null) {
      getCallback().onError();
    } else {
      getCallback().onModeChanged(OperationMode.valueFromDeviceCode(code));
    }
    return null;
  }

  @Override
  public String commandName() {
    return "stm" + (on ? 1 : 0);
  }
}
