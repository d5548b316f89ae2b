/*
 * Builds the command that sets three advertising values and parses the device's reply. The
 * constructor range-checks the values, and commandName packs them into fixed-width digits.
 * processData reads one reply packet of three comma-separated numbers and hands them to the
 * listener's onAdvertisingSettings; if the packet does not match, it reports onError and throws.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.util.LeafUtils;

import java.util.List;
import java.util.regex.Pattern;

public class AdvertisingSettingsCommand extends LeafCommand {
  /**
   * The three groups have the same widths as the fields in commandName; the commas are matched but
   * not captured, which leaves groups 1 to 3 for extractNumber.
   */
  private final static Pattern REGEX_ADVERTISING =
      Pattern.compile("(\\d{4})(?:,)(\\d{4})(?:,)(\\d{2})"); // 0400,0001,20

  private final Integer advertisingInterval;
  private final Integer advertisingTimeout;
  private final Integer autoAdvertisingInterval;

  public AdvertisingSettingsCommand(DeviceConnection deviceConnection,
                                    LeafListener callback,
                                    Integer advertisingInterval, Integer advertisingTimeout,
                                    Integer autoAdvertisingInterval) throws IllegalArgumentException {
    super(deviceConnection, callback);

    // These bounds keep every value within its field width in commandName: the upper limits 9999
    // and 30 fit four and two digits, and no negative value can reach the format.
    if (advertisingInterval < 32 || 9999 < advertisingInterval)
      throw new IllegalArgumentException("Advertising interval must be between 32 and 9999");

    if (advertisingTimeout < 0 || 9999 < advertisingTimeout)
      throw new IllegalArgumentException("Advertising timeout must be between 0 and 9999");

    if (autoAdvertisingInterval < 0 || 30 < autoAdvertisingInterval)
      throw new IllegalArgumentException("Auto advertising interval must be between 0 and 30");

    this.advertisingInterval = advertisingInterval;
    this.advertisingTimeout = advertisingTimeout;
    this.autoAdvertisingInterval = autoAdvertisingInterval;
  }

  @Override
  public String processData(List<byte[]> data) throws IllegalArgumentException {
    super.processData(data);

    byte[] d = data.get(0);
    if (!LeafUtils.matches(REGEX_ADVERTISING, d)) {
      // onError is reported before the exception is thrown, so the listener learns of the bad
      // reply even when the caller catches the exception.
      this.getCallback().onError();
      throw new IllegalArgumentException("Response for processing PassiveDetectionSettings in not valid.");
    }
    else {
      Integer interval = LeafUtils.extractNumber(REGEX_ADVERTISING, 1, d, Integer.class);
      Integer timeout = LeafUtils.extractNumber(REGEX_ADVERTISING, 2, d, Integer.class);
      Integer afterDisconnection = LeafUtils.extractNumber(REGEX_ADVERTISING, 3, d, Integer.class);

      this.getCallback().onAdvertisingSettings(interval, timeout, afterDisconnection);
    }
    return null;
  }

  @Override
  public String commandName() {
    // An interval of 400, a timeout of 1 and an auto interval of 20 give adv0400000120, which is
    // thirteen characters long.
    return String.format("adv%04d%04d%02d", advertisingInterval, advertisingTimeout, autoAdvertisingInterval);
  }

  @Override
  public Integer expectedDataCount() {
    return 1;
  }
}
