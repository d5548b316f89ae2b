/*
 * Sets the sleep detection window: slw followed by start and end in minutes after midnight (4
 * digits each); 22:00 to 07:30 gives slw13200450. The echo "1320-0450" is passed to
 * onSleepDetection.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.model.SleepDetectionPeriod;
import com.fenrolor.leaf.util.LeafUtils;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Sends the window stored in period as the command text and turns the device's echo into a new
 * SleepDetectionPeriod for the listener. commandName builds that text from the stored period.
 * processData reads only the first packet and checks it against REGEX_PERIOD. It reports onError
 * when the check fails.
 */
public class SleepPeriodCommand extends LeafCommand {
  private static final Pattern REGEX_PERIOD = Pattern.compile("(\\d{4})-(\\d{4})"); // 1320-0450

  private final SleepDetectionPeriod period;

  public SleepPeriodCommand(DeviceConnection deviceConnection, LeafListener callback,
                            SleepDetectionPeriod period) {
    super(deviceConnection, callback);
    this.period = period;
  }

  @Override
  public String processData(List<byte[]> data) {
    super.processData(data);
    byte[] d = data.get(0);
    // The match check comes first, so the two extractNumber calls below only run on a reply that
    // holds both four-digit groups.
    if (!LeafUtils.matches(REGEX_PERIOD, d)) {
      getCallback().onError();
    } else {
      getCallback().onSleepDetection(new SleepDetectionPeriod(
          LeafUtils.extractNumber(REGEX_PERIOD, 1, d, Integer.class),
          LeafUtils.extractNumber(REGEX_PERIOD, 2, d, Integer.class)));
    }
    return null;
  }

  @Override
  public String commandName() {
    // Start and end are zero-padded to four digits each; 90 and 450 give slw00900450.
    return String.format("slw%04d%04d", period.getStartMinuteOfDay(), period.getEndMinuteOfDay());
  }
}
