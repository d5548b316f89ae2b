/*
 * Clears the recorded reset causes with rsnClr; the reply "065538 Cleared" names the causes that
 * were cleared, passed to onResetCleared as a ResetReason. A following reset reason read gives
 * POWERUP.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.model.ResetReason;
import com.fenrolor.leaf.util.LeafUtils;

import java.util.List;
import java.util.regex.Pattern;

public class ResetTreasureCommand extends LeafCommand {
  private static final Pattern REGEX_CLEARED = Pattern.compile("(\\d{6})(?: Cleared)"); // 065538 Cleared

  public ResetTreasureCommand(DeviceConnection deviceConnection, LeafListener callback) {
    super(deviceConnection, callback);
  }

  @Override
  public String processData(List<byte[]> data) {
    super.processData(data);
    Integer flags = LeafUtils.extractNumber(REGEX_CLEARED, 1, data.get(0), Integer.class);
    if (flags == null) {
      getCallback().onError();
    } else {
      getCallback().onResetCleared(new ResetReason(flags));
    }
    return null;
  }

  @Override
  public String commandName() {
    return "rsnClr";
  }
}
