/*
 * Restores the device's default passive settings with psvDef; the reply "Dly 015,045" gives the
 * passive mode timeouts in minutes (Slp1, Slp2) now in force, passed to onPassiveModeTimeout as a
 * DelayConfig.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.model.DelayConfig;
import com.fenrolor.leaf.util.LeafUtils;

import java.util.List;
import java.util.regex.Pattern;

public class SetPassiveSettingsCommand extends LeafCommand {
  private static final Pattern REGEX_DELAY = Pattern.compile("(?:Dly )(\\d{3}),(\\d{3})"); // Dly 015,045

  public SetPassiveSettingsCommand(DeviceConnection deviceConnection, LeafListener callback) {
    super(deviceConnection, callback);
  }

  @Override
  public String processData(List<byte[]> data) {
    super.processData(data);
    byte[] d = data.get(0);
    if (!LeafUtils.matches(REGEX_DELAY, d)) {
      getCallback().onError();
    } else {
      getCallback().onPassiveModeTimeout(DelayConfig.create(
          LeafUtils.extractNumber(REGEX_DELAY, 1, d, Integer.class),
          LeafUtils.extractNumber(REGEX_DELAY, 2, d, Integer.class)));
    }
    return null;
  }

  @Override
  public String commandName() {
    return "psvDef";
  }
}
