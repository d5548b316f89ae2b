/*
 * Sends a low- or high-activity step alert and parses the device's echo. The alert's type picks
 * both the format string used by commandName and the regular expression used to read the reply, so
 * request and reply use matching field widths. processData turns a matching reply into a new
 * StepAlert and passes it to onStepAlert. A reply that does not match is reported with onError,
 * and no exception is thrown.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.model.StepAlert;
import com.fenrolor.leaf.model.StepAlert.AlertType;
import com.fenrolor.leaf.model.VibratePattern;
import com.fenrolor.leaf.util.LeafUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class StepAlertCommand extends LeafCommand {

  /**
   * Only LOW_ACTIVITY and HIGH_ACTIVITY are mapped. Low alerts use four-digit step and minute
   * fields and high alerts use three-digit ones, each followed by a two-digit vibrate pattern
   * number and a one-digit enabled flag.
   */
  private static final Map<AlertType, String> FORMATS = new HashMap<AlertType, String>();
  static {
    FORMATS.put(AlertType.LOW_ACTIVITY, "actlo%04d%04d%02d%d");
    FORMATS.put(AlertType.HIGH_ACTIVITY, "acthi%03d%03d%02d%d");
  }

  private static final Map<AlertType, Pattern> PATTERNS = new HashMap<AlertType, Pattern>();
  static {
    PATTERNS.put(AlertType.LOW_ACTIVITY,
        Pattern.compile("(\\d{4})(?:,)(\\d{4})(?:,)(\\d{2})(?:,)(\\d{1})"));
    PATTERNS.put(AlertType.HIGH_ACTIVITY, Pattern.compile("(\\d{3})(?:,)(\\d{3})(?:,)(\\d{2})(?:,)(\\d{1})"));
  }

  /**
   * The requested alert. Its type is reused when parsing the reply, so the parsed StepAlert always
   * carries the type that was sent rather than one read from the device.
   */
  private StepAlert alert;

  public StepAlertCommand(DeviceConnection deviceConnection, LeafListener callback,
      StepAlert alert) {
    super(deviceConnection, callback);
    this.alert = alert;
  }

  @Override
  public String processData(List<byte[]> data) throws IllegalArgumentException {
    super.processData(data);

    StepAlert loaded = parseAlert(data.get(0));
    if (loaded == null) {
      this.getCallback().onError();
    } else
      this.getCallback().onStepAlert(loaded);
    return null;
  }

  private StepAlert parseAlert(byte[] data) {
    Pattern pattern = PATTERNS.get(alert.getAlertType());
    if (!LeafUtils.matches(pattern, data)) {
      return null;
    } else {
      Integer stepCount = LeafUtils.extractNumber(pattern, 1, data, Integer.class);
      Integer minuteCount = LeafUtils.extractNumber(pattern, 2, data, Integer.class);
      VibratePattern vibratePattern = VibratePattern
          .valueFromPatternNumber(LeafUtils.extractNumber(pattern, 3, data, Integer.class));
      Boolean isOn = LeafUtils.extractBoolean(pattern, 4, data);
      return new StepAlert(alert.getAlertType(), stepCount, minuteCount, vibratePattern, isOn);
    }
  }

  @Override
  public String commandName() {
    // An enabled low alert with 500 steps, 60 minutes and pattern number 3 gives actlo05000060031;
    // a disabled high alert with 120, 30 and pattern 2 gives acthi120030020.
    return String.format(FORMATS.get(alert.getAlertType()), alert.getStepCount(), alert.getMinuteCount(),
        alert.getVibratePattern().getPatternNumber(), (alert.getEnabled() ? 1 : 0));
  }

  @Override
  public Integer expectedDataCount() {
    return 1;
  }
}
