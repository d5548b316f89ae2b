/*
 * Sets the two passive mode timeouts in minutes: slt followed by Slp1 and Slp2 (3 digits each);
 * (15, 45) gives slt015045. The echo "Slp 015,045" is passed to onSleepTimeouts.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.model.SleepTimeouts;
import com.fenrolor.leaf.util.LeafUtils;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Puts the two timeouts given to the constructor into the command text and reports the device's
 * echo as a SleepTimeouts. commandName formats both stored values. processData checks the first
 * packet against REGEX_TIMEOUTS and sends onError when it fails. Otherwise it builds the result
 * from the two captured groups.
 */
public class SleepTimeoutCommand extends LeafCommand {
  private static final Pattern REGEX_TIMEOUTS = Pattern.compile("(?:Slp )(\\d{3}),(\\d{3})"); // Slp 015,045

  private final Integer slp1Timeout;
  private final Integer slp2Timeout;

  public SleepTimeoutCommand(DeviceConnection deviceConnection, LeafListener callback,
                             Integer slp1Timeout, Integer slp2Timeout) {
    super(deviceConnection, callback);
    this.slp1Timeout = slp1Timeout;
    this.slp2Timeout = slp2Timeout;
  }

  @Override
  public String processData(List<byte[]> data) {
    super.processData(data);
    byte[] d = data.get(0);
    // Matching first means the extractNumber calls below only see a reply in which both
    // three-digit groups exist.
    if (!LeafUtils.matches(REGEX_TIMEOUTS, d)) {
      getCallback().onError();
    } else {
      getCallback().onSleepTimeouts(SleepTimeouts.create(
          LeafUtils.extractNumber(REGEX_TIMEOUTS, 1, d, Integer.class),
          LeafUtils.extractNumber(REGEX_TIMEOUTS, 2, d, Integer.class)));
    }
    return null;
  }

  @Override
  public String commandName() {
    // Each value is zero-padded to three digits; 5 and 30 give slt005030.
    return String.format("slt%03d%03d", slp1Timeout, slp2Timeout);
  }
}
