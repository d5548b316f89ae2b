/*
 * Switches passive (sleep) monitoring: slm1 enters it, slm0 leaves it for activity mode. The
 * device answers with its mode like the mode query ("01,Slp1", "00,Act0"), passed to
 * onModeChanged.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.model.OperationMode;
import com.fenrolor.leaf.util.LeafUtils;

import java.util.List;
import java.util.regex.Pattern;

public class SleepModeCommand extends LeafCommand {
  static final Pattern REGEX_MODE = Pattern.compile("(\\d{2})(?:,[\\w\\(\\)]+)"); // 01,Slp1

  private final Boolean on;

  public SleepModeCommand(DeviceConnection deviceConnection, LeafListener callback, Boolean on) {
    super(deviceConnection, callback);
    this.on = on;
  }

  @Override
  public String processData(List<byte[]> data) {
    super.processData(data);
    Integer code = LeafUtils.extractNumber(REGEX_MODE, 1, data.get(0), Integer.class);
    if (code == null) {
      getCallback().onError();
    } else {
      getCallback().onModeChanged(OperationMode.valueFromDeviceCode(code));
    }
    return null;
  }

  @Override
  public String commandName() {
    return "slm" + (on ? 1 : 0);
  }
}
