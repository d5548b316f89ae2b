/*
 * Reads the record memory use with mem; the reply "01234/65536" (bytes used, bytes in all) is
 * passed to onMemory.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.util.LeafUtils;

import java.util.List;
import java.util.regex.Pattern;

public class MemoryReadCommand extends LeafCommand {
  /**
   * Both numbers are exactly five digits, so 65536 in all is written as 65536 and 1234 bytes used
   * as 01234.
   */
  private static final Pattern REGEX_MEMORY = Pattern.compile("(\\d{5})/(\\d{5})"); // 01234/65536

  public MemoryReadCommand(DeviceConnection deviceConnection, LeafListener callback) {
    super(deviceConnection, callback);
  }

  @Override
  public String processData(List<byte[]> data) {
    super.processData(data);
    byte[] d = data.get(0);
    // A reply that does not fit gives onError; both paths return null, so mem is one request
    // answered by a single packet.
    if (!LeafUtils.matches(REGEX_MEMORY, d)) {
      getCallback().onError();
    } else {
      getCallback().onMemory(LeafUtils.extractNumber(REGEX_MEMORY, 1, d, Integer.class),
          LeafUtils.extractNumber(REGEX_MEMORY, 2, d, Integer.class));
    }
    return null;
  }

  @Override
  public String commandName() {
    return "mem";
  }
}
