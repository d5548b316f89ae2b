/*
 * Reads the versions with ver. The device answers in two packets, "FW 1.4.2" and "HW C2", passed
 * to onFirmwareVersion as a TextPair of firmware and hardware version.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.model.TextPair;
import com.fenrolor.leaf.util.LeafUtils;

import java.util.List;
import java.util.regex.Pattern;

public class FirmwareVersionCommand extends LeafCommand {
  private static final Pattern REGEX_FIRMWARE = Pattern.compile("FW ([\\w\\.\\-]+)"); // FW 1.4.2
  private static final Pattern REGEX_HARDWARE = Pattern.compile("HW ([\\w\\.\\-]+)"); // HW C2

  public FirmwareVersionCommand(DeviceConnection deviceConnection, LeafListener callback) {
    super(deviceConnection, callback);
  }

  @Override
  public String processData(List<byte[]> data) {
    super.processData(data);
    String firmware = LeafUtils.extractGroup(REGEX_FIRMWARE, 1, data.get(0));
    String hardware = LeafUtils.extractGroup(REGEX_HARDWARE, 1, data.get(1));
    if (firmware == null || hardware == null) {
      getCallback().onError();
    } else {
      getCallback().onFirmwareVersion(TextPair.create(firmware, hardware));
    }
    return null;
  }

  @Override
  public String commandName() {
    return "ver";
  }

  @Override
  public Integer expectedDataCount() {
    return 2;
  }
}
