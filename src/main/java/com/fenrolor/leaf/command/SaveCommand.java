/*
 * Sends saVe and checks one reply packet. Either the inherited okPattern or the text SKIP! reports
 * onSaved to the listener; anything else reports onError without throwing. processData returns null
 * on every branch. CommandSender queues it in queueStartup, between the sleep data mode command
 * and PushRecordsCommand.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.util.LeafUtils;

import java.util.List;
import java.util.regex.Pattern;

public class SaveCommand extends LeafCommand {
  static final Pattern REGEX_SKIP =
      Pattern.compile("SKIP!"); // SKIP!

  public SaveCommand(DeviceConnection deviceConnection, LeafListener callback) {
    super(deviceConnection, callback);
  }

  @Override
  public String processData(List<byte[]> data) {
    super.processData(data);

    byte[] d = data.get(0);
    if (LeafUtils.matches(okPattern, d)) {
      this.getCallback().onSaved();
    }
    else if (LeafUtils.matches(REGEX_SKIP, d)) {
      this.getCallback().onSaved();
      return null;
    }
    else {
      this.getCallback().onError();
    }
    return null;
  }

  @Override
  public String commandName() {
    return "saVe";
  }

  @Override
  public Integer expectedDataCount() {
    return 1;
  }
}
