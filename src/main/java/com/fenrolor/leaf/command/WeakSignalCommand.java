/*
 * Checks the link quality with wks; the reply "-072dbm,0" (signal strength, whether it is below
 * the device's weak-signal limit) is passed to onWeakSignal.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.util.LeafUtils;

import java.util.List;
import java.util.regex.Pattern;

public class WeakSignalCommand extends LeafCommand {
  private static final Pattern REGEX_SIGNAL = Pattern.compile("([\\+-]\\d{3})(?:dbm,)(\\d)"); // -072dbm,0

  public WeakSignalCommand(DeviceConnection deviceConnection, LeafListener callback) {
    super(deviceConnection, callback);
  }

  @Override
  public String processData(List<byte[]> data) {
    super.processData(data);
    byte[] d = data.get(0);
    if (!LeafUtils.matches(REGEX_SIGNAL, d)) {
      getCallback().onError();
    } else {
      getCallback().onWeakSignal(LeafUtils.extractNumber(REGEX_SIGNAL, 1, d, Integer.class),
          LeafUtils.extractBoolean(REGEX_SIGNAL, 2, d));
    }
    return null;
  }

  @Override
  public String commandName() {
    return "wks";
  }
}
