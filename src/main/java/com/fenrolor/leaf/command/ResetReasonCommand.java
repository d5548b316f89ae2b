/*
 * Reads the causes of the last reset with rsn; the reply "065538 Reset" carries the cause bit
 * field, passed to onResetReason as a ResetReason.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.model.ResetReason;
import com.fenrolor.leaf.util.LeafUtils;

import java.util.List;
import java.util.regex.Pattern;

public class ResetReasonCommand extends LeafCommand {
  private static final Pattern REGEX_RESET = Pattern.compile("(\\d{6})(?: Reset)"); // 065538 Reset

  public ResetReasonCommand(DeviceConnection deviceConnection, LeafListener callback) {
    super(deviceConnection, callback);
  }

  @Override
  public String processData(List<byte[]> data) {
    super.processData(data);
    Integer flags = LeafUtils.extractNumber(REGEX_RESET, 1, data.get(0), Integer.class);
    if (flags == null) {
      getCallback().onError();
    } else {
      getCallback().onResetReason(new ResetReason(flags));
    }
    return null;
  }

  @Override
  public String commandName() {
    return "rsn";
  }
}
