/*
 * Sets one alarm and reads it back. The request is alm followed by the alarm number (1 digit),
 * the local time HHmm, the vibrate pattern (1 digit), the repeat count (2), the days as a bit mask
 * (3 digits; bit d-1 for Calendar day d, Sunday = 1) and the enabled flag; alarm 2 at 07:25,
 * pattern 3, 5 repeats, Monday to Friday, on gives alm207253050621. The reply
 * "2,07:25,3,05,062,1" becomes the AlarmConfig passed to onAlarm.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.model.AlarmConfig;
import com.fenrolor.leaf.model.VibratePattern;
import com.fenrolor.leaf.util.LeafUtils;

import java.sql.Time;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

public class AlarmCommand extends LeafCommand {
  private static final Pattern REGEX_ALARM = Pattern.compile(
      "(\\d),(\\d{2}):(\\d{2}),(\\d),(\\d{2}),(\\d{3}),(\\d)"); // 2,07:25,3,05,062,1

  private final AlarmConfig alarm;

  public AlarmCommand(DeviceConnection deviceConnection, LeafListener callback, AlarmConfig alarm) {
    super(deviceConnection, callback);
    this.alarm = alarm;
  }

  @Override
  public String processData(List<byte[]> data) {
    super.processData(data);
    byte[] d = data.get(0);
    if (!LeafUtils.matches(REGEX_ALARM, d)) {
      getCallback().onError();
      return null;
    }
    int mask = LeafUtils.extractNumber(REGEX_ALARM, 6, d, Integer.class);
    Set<Integer> days = new TreeSet<>();
    for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
      if ((mask & (1 << (day - 1))) != 0) {
        days.add(day);
      }
    }
    Time time = Time.valueOf(String.format("%s:%s:00",
        LeafUtils.extractGroup(REGEX_ALARM, 2, d), LeafUtils.extractGroup(REGEX_ALARM, 3, d)));
    getCallback().onAlarm(new AlarmConfig(
        LeafUtils.extractNumber(REGEX_ALARM, 1, d, Integer.class),
        time,
        VibratePattern.valueFromPatternNumber(LeafUtils.extractNumber(REGEX_ALARM, 4, d, Integer.class)),
        LeafUtils.extractNumber(REGEX_ALARM, 5, d, Integer.class),
        days,
        LeafUtils.extractBoolean(REGEX_ALARM, 7, d)));
    return null;
  }

  @Override
  public String commandName() {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(alarm.getTime());
    int mask = 0;
    for (Integer day : alarm.getDaysOfWeek()) {
      mask |= 1 << (day - 1);
    }
    return String.format("alm%d%02d%02d%d%02d%03d%d", alarm.getAlarmNumber(),
        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
        alarm.getVibratePattern().getPatternNumber(), alarm.getVibrateRepeatCount(), mask,
        alarm.getEnabled() ? 1 : 0);
  }
}
