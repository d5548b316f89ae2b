/*
 * Sets the enhanced step alert from two minute values and reads back the device's reply. The
 * constructor requires the first value to be strictly smaller than the second, and commandName
 * encodes both as four-digit fields. processData parses one reply packet of two numbers into
 * onStepAlertEnhanced, or reports onError and throws.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.util.LeafUtils;

import java.util.List;
import java.util.regex.Pattern;

public class StepAlertEnhancedSetCommand extends LeafCommand {
  private final static Pattern REGEX_STEP_ALERT_ENHANCED =
      Pattern.compile("(\\d{4})(?:,)(\\d{4})"); // 0040,0015

  private final Integer lastMinutes;
  private final Integer extendedMinutes;

  public StepAlertEnhancedSetCommand(DeviceConnection deviceConnection,
      LeafListener callback, Integer lastMinutes, Integer extendedMinutes) throws IllegalArgumentException {
    super(deviceConnection, callback);

    // Equal values are rejected as well, because the test is >=; for example, 15 and 15 throw.
    if (lastMinutes >= extendedMinutes)
      throw new IllegalArgumentException("Value of last minutes mustn't be greater then extended minutes.");

    this.lastMinutes = lastMinutes;
    this.extendedMinutes = extendedMinutes;
  }

  @Override
  public String processData(List<byte[]> data) throws IllegalArgumentException {
    super.processData(data);

    byte[] d = data.get(0);
    if (!LeafUtils.matches(REGEX_STEP_ALERT_ENHANCED, d)) {
      this.getCallback().onError();
      throw new IllegalArgumentException("Response for processing StepAlertEnhancedSetCommand in not valid.");
    }
    else {
      // Both groups are passed to the listener in reply order, without being compared to the
      // values that were sent.
      Integer lastMinutes = LeafUtils.extractNumber(REGEX_STEP_ALERT_ENHANCED, 1, d, Integer.class);
      Integer extendedMinutes = LeafUtils.extractNumber(REGEX_STEP_ALERT_ENHANCED, 2, d, Integer.class);

      this.getCallback().onStepAlertEnhanced(lastMinutes, extendedMinutes);
    }
    return null;
  }

  @Override
  public String commandName() {
    // Values 15 and 40 give actloe00150040; %04d pads small values with zeros but never truncates
    // a larger one.
    return String.format("actloe%04d%04d", lastMinutes, extendedMinutes);
  }

  @Override
  public Integer expectedDataCount() {
    return 1;
  }

  @Override
  public String checksumSeed() {
    return "CS10947e00";
  }
}
