/*
 * Sets the notification window: ntf followed by start and end in minutes after midnight (4 digits
 * each) and the enabled flag; 07:00 to 22:30, on, gives ntf042013501. The echo "0420-1350,1" is
 * passed to onNotificationPeriod.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.model.NotificationPeriod;
import com.fenrolor.leaf.util.LeafUtils;

import java.util.List;
import java.util.regex.Pattern;

public class NotificationScheduleCommand extends LeafCommand {
  private static final Pattern REGEX_PERIOD = Pattern.compile("(\\d{4})-(\\d{4}),(\\d)"); // 0420-1350,1

  private final NotificationPeriod period;

  public NotificationScheduleCommand(DeviceConnection deviceConnection, LeafListener callback,
                                     NotificationPeriod period) {
    super(deviceConnection, callback);
    this.period = period;
  }

  @Override
  public String processData(List<byte[]> data) {
    super.processData(data);
    byte[] d = data.get(0);
    if (!LeafUtils.matches(REGEX_PERIOD, d)) {
      getCallback().onError();
    } else {
      getCallback().onNotificationPeriod(new NotificationPeriod(
          LeafUtils.extractNumber(REGEX_PERIOD, 1, d, Integer.class),
          LeafUtils.extractNumber(REGEX_PERIOD, 2, d, Integer.class),
          LeafUtils.extractBoolean(REGEX_PERIOD, 3, d)));
    }
    return null;
  }

  @Override
  public String commandName() {
    return String.format("ntf%04d%04d%d", period.getStartMinuteOfDay(), period.getEndMinuteOfDay(),
        period.isEnabled() ? 1 : 0);
  }
}
