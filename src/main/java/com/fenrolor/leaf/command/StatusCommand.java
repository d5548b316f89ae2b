/*
 * Requests the device status with the single-letter command s and builds a LeafStatus from five
 * reply packets, taken by position. The packets hold today's steps, the record count with the
 * operation mode, battery millivolts with signal strength, the device date, and the last
 * notification reason as plain ASCII. Each field is parsed by its own helper from a fixed packet
 * index. The finished status goes to onStatus in a single call.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.model.LeafStatus;
import com.fenrolor.leaf.model.OperationMode;
import com.fenrolor.leaf.util.LeafUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class StatusCommand extends LeafCommand {
  /**
   * A six-digit count followed by the literal text steps (Today); 001234 steps (Today) yields
   * 1234.
   */
  private final static Pattern REGEX_STEPS =
      Pattern.compile("(\\d{6})(?: steps \\(Today\\))");
  private final static Pattern REGEX_REC =
      Pattern.compile("(\\d{2})(?: Rec, )(\\w{4})"); // 99 Rec, WALK
  /**
   * Four digits of millivolts, then an optional sign and three digits of dBm; 3228mV,-033dbm
   * yields a battery level of 3228 and an RSSI of -33, because Integer.valueOf keeps the sign and
   * drops leading zeros.
   */
  private final static Pattern REGEX_RSSI =
      Pattern.compile("(\\d{4})(?:mV,)([\\+-]?\\d{3})(?:dbm)"); // 3228mV,-33dbm

  /**
   * One static formatter, shared by all instances and set to UTC in the static block, so device
   * times are read as UTC whatever the default time zone is.
   */
  private final static SimpleDateFormat dateFormat =
      new SimpleDateFormat("yy-MM-dd,HH:mm:ss");
  static {
    dateFormat.setTimeZone(LeafUtils.UTC_TIME_ZONE);
  }

  public StatusCommand(DeviceConnection deviceConnection, LeafListener callback) {
    super(deviceConnection, callback);
  }

  @Override
  public String processData(List<byte[]> data) {
    super.processData(data);

    LeafStatus status = new LeafStatus();
    status.setTodaysAccumulatedSteps(parseSteps(data.get(0)));

    // Packet 1 is parsed twice: once for the count in group 1 and once for the four-character mode
    // word in group 2.
    final byte[] recordResponse = data.get(1);
    status.setRecordCount(parseRecordCount(recordResponse));
    status.setOperationMode(parseOperationMode(recordResponse));

    final byte[] batteryResponse = data.get(2);
    status.setBatteryLevel(parseBatteryLevel(batteryResponse));
    status.setRssi(parseRssi(batteryResponse));

    status.setDate(parseDate(data.get(3)));

    status.setLastNotificationReason(LeafUtils.decodeAscii(data.get(4)));

    this.getCallback().onStatus(status);

    return null;
  }

  @Override
  public String commandName() {
    return "s";
  }

  @Override
  public Integer expectedDataCount() {
    return 5;
  }

  private Integer parseSteps(byte[] data) {
    return Integer.valueOf(LeafUtils.extractGroup(REGEX_STEPS, 1, data));
  }

  private Integer parseRecordCount(byte[] data) {
    return Integer.valueOf(LeafUtils.extractGroup(REGEX_REC, 1, data));
  }

  private OperationMode parseOperationMode(byte[] data) {
    return OperationMode.valueFromDeviceNotation(LeafUtils
        .extractGroup(REGEX_REC, 2, data));
  }

  private Integer parseBatteryLevel(byte[] data) {
    return Integer.valueOf(LeafUtils.extractGroup(REGEX_RSSI, 1, data));
  }

  private Integer parseRssi(byte[] data) {
    return Integer.valueOf(LeafUtils.extractGroup(REGEX_RSSI, 2, data));
  }

  private Date parseDate(byte[] data) {
    // the last two characters of the response are cut off before parsing
    String str = LeafUtils.decodeAscii(data);
    str = str.substring(0, str.length() - 2);
    Date parsedDate = null;
    try {
      parsedDate = dateFormat.parse(str);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return parsedDate;
  }
}
