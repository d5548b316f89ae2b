/*
 * Sends the passive detection settings as psv followed by the movement threshold (3 digits), the
 * window in minutes (2) and the enabled flag; (12, 20, on) gives psv012201. The echo "012,20,1"
 * is passed to onPassiveSettings.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.model.PassiveDetectionSettings;
import com.fenrolor.leaf.util.LeafUtils;

import java.util.List;
import java.util.regex.Pattern;

public class ApplyPassiveSettingsCommand extends LeafCommand {
  /**
   * The echo holds three comma-separated fields: the threshold as three digits, the window as two
   * digits and the flag as one digit.
   */
  private static final Pattern REGEX_SETTINGS =
      Pattern.compile("(\\d{3}),(\\d{2}),(\\d)"); // 012,20,1

  private final PassiveDetectionSettings settings;

  public ApplyPassiveSettingsCommand(DeviceConnection deviceConnection, LeafListener callback,
                                     PassiveDetectionSettings settings) {
    super(deviceConnection, callback);
    this.settings = settings;
  }

  @Override
  public String processData(List<byte[]> data) {
    super.processData(data);
    byte[] d = data.get(0);
    // When the reply does not fit the pattern, onError is called and null ends the command without
    // a follow-up request.
    if (!LeafUtils.matches(REGEX_SETTINGS, d)) {
      getCallback().onError();
      return null;
    }
    // Builds the reported settings from the device's echo rather than from the settings field, so
    // the listener receives the values that came back.
    getCallback().onPassiveSettings(new PassiveDetectionSettings(
        LeafUtils.extractNumber(REGEX_SETTINGS, 1, d, Integer.class),
        LeafUtils.extractNumber(REGEX_SETTINGS, 2, d, Integer.class),
        LeafUtils.extractBoolean(REGEX_SETTINGS, 3, d)));
    return null;
  }

  @Override
  public String commandName() {
    // %03d and %02d only pad and never truncate: threshold 5, window 8, off gives psv005080, while
    // a threshold of 1000 would take four digits.
    return String.format("psv%03d%02d%d", settings.getMovementThreshold(),
        settings.getWindowMinutes(), settings.isEnabled() ? 1 : 0);
  }
}
