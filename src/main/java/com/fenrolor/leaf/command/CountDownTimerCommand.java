/*
 * Sets the countdown timer: tmr followed by the UTC start yyMMddHHmm, the duration in minutes (4
 * digits) and the vibrate pattern (1); a 30-minute timer from 2025-03-01 08:00 with pattern 2
 * gives tmr250301080000302. The device answers in two packets, the start ("25-03-01,08:00") and
 * "0030,2,1,0012": duration, pattern, status number and minutes left, which become the
 * CountDownTimer passed to onCountDownTimer.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.model.CountDownTimer;
import com.fenrolor.leaf.model.CountDownTimerStatus;
import com.fenrolor.leaf.model.Timer;
import com.fenrolor.leaf.model.VibratePattern;
import com.fenrolor.leaf.util.LeafUtils;

import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class CountDownTimerCommand extends LeafCommand {
  private static final Pattern REGEX_START = Pattern.compile(LeafUtils.DATE_REGEX); // 25-03-01,08:00
  private static final Pattern REGEX_STATE =
      Pattern.compile("(\\d{4}),(\\d),(\\d),(\\d{4})"); // 0030,2,1,0012

  private final Timer timer;

  public CountDownTimerCommand(DeviceConnection deviceConnection, LeafListener callback, Timer timer) {
    super(deviceConnection, callback);
    this.timer = timer;
  }

  @Override
  public String processData(List<byte[]> data) {
    super.processData(data);
    Date start = LeafUtils.extractDate(REGEX_START, 1, data.get(0));
    byte[] d = data.get(1);
    if (start == null || !LeafUtils.matches(REGEX_STATE, d)) {
      getCallback().onError();
      return null;
    }
    Timer deviceTimer = new Timer(start,
        LeafUtils.extractNumber(REGEX_STATE, 1, d, Integer.class),
        VibratePattern.valueFromPatternNumber(LeafUtils.extractNumber(REGEX_STATE, 2, d, Integer.class)));
    getCallback().onCountDownTimer(CountDownTimer.create(deviceTimer,
        CountDownTimerStatus.valueFromTimerNumber(LeafUtils.extractNumber(REGEX_STATE, 3, d, Integer.class)),
        LeafUtils.extractNumber(REGEX_STATE, 4, d, Integer.class)));
    return null;
  }

  @Override
  public String commandName() {
    return String.format("tmr%s%04d%d", LeafUtils.formatDate("yyMMddHHmm", timer.getStart()),
        timer.getDurationMinutes(), timer.getVibratePattern().getPatternNumber());
  }

  @Override
  public Integer expectedDataCount() {
    return 2;
  }
}
