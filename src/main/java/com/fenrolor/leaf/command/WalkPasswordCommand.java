/*
 * Sets the idle timer threshold: idt and the minutes without steps after which the device counts
 * the wearer idle (3 digits); idt045 sets 45. The device answers in two packets, "Idle 045,0032"
 * (the threshold and the length in minutes of its last idle period) and that period's UTC start
 * "25-03-01,13:05"; they are passed to onIdleTimer as a DatedReading.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.model.DatedReading;
import com.fenrolor.leaf.util.LeafUtils;

import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class WalkPasswordCommand extends LeafCommand {
  private static final Pattern REGEX_IDLE = Pattern.compile("(?:Idle )(\\d{3}),(\\d{4})"); // Idle 045,0032
  private static final Pattern REGEX_DATE = Pattern.compile(LeafUtils.DATE_REGEX); // 25-03-01,13:05

  private final Integer thresholdMinutes;

  public WalkPasswordCommand(DeviceConnection deviceConnection, LeafListener callback, Integer thresholdMinutes) {
    super(deviceConnection, callback);
    this.thresholdMinutes = thresholdMinutes;
  }

  @Override
  public String processData(List<byte[]> data) {
    super.processData(data);
    byte[] d = data.get(0);
    Date lastIdle = LeafUtils.extractDate(REGEX_DATE, 1, data.get(1));
    if (!LeafUtils.matches(REGEX_IDLE, d) || lastIdle == null) {
      getCallback().onError();
    } else {
      getCallback().onIdleTimer(DatedReading.create(
          LeafUtils.extractNumber(REGEX_IDLE, 1, d, Integer.class), lastIdle,
          LeafUtils.extractNumber(REGEX_IDLE, 2, d, Integer.class)));
    }
    return null;
  }

  @Override
  public String commandName() {
    return String.format("idt%03d", thresholdMinutes);
  }

  @Override
  public Integer expectedDataCount() {
    return 2;
  }
}
