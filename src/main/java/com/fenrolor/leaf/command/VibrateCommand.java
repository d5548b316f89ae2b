/*
 * Vibrates once with the given pattern: vib and the pattern number (2 digits), e.g. vib03. The
 * echo "Vib 03" is passed to onVibrate.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.model.VibratePattern;
import com.fenrolor.leaf.util.LeafUtils;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Sends the pattern number of the stored VibratePattern and maps the number echoed back to a
 * VibratePattern for onVibrate. processData reads only the first packet. It reports onError when
 * no two-digit number follows "Vib ".
 */
public class VibrateCommand extends LeafCommand {
  private static final Pattern REGEX_VIBRATE = Pattern.compile("(?:Vib )(\\d{2})"); // Vib 03

  private final VibratePattern vibratePattern;

  public VibrateCommand(DeviceConnection deviceConnection, LeafListener callback, VibratePattern vibratePattern) {
    super(deviceConnection, callback);
    this.vibratePattern = vibratePattern;
  }

  @Override
  public String processData(List<byte[]> data) {
    super.processData(data);
    Integer number = LeafUtils.extractNumber(REGEX_VIBRATE, 1, data.get(0), Integer.class);
    // The listener gets the pattern named by the echo, looked up with valueFromPatternNumber, not
    // the one held in vibratePattern.
    if (number == null) {
      getCallback().onError();
    } else {
      getCallback().onVibrate(VibratePattern.valueFromPatternNumber(number));
    }
    return null;
  }

  @Override
  public String commandName() {
    // Pattern number 3 gives vib03.
    return String.format("vib%02d", vibratePattern.getPatternNumber());
  }
}
