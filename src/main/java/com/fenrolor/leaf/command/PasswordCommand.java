/*
 * Sends a password text: pwd, 1 to store it or 0 only to check it, its length (2 digits) and the
 * text; storing "leaf42" gives pwd106leaf42. The reply "06,1" (length of the stored password,
 * whether the text matches it) is passed to onPassword.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.util.LeafUtils;

import java.util.List;
import java.util.regex.Pattern;

public class PasswordCommand extends LeafCommand {
  private static final Pattern REGEX_PASSWORD = Pattern.compile("(\\d{2}),(\\d)"); // 06,1

  private final String text;
  private final Boolean store;

  public PasswordCommand(DeviceConnection deviceConnection, LeafListener callback, String text, Boolean store) {
    super(deviceConnection, callback);
    this.text = text;
    this.store = store;
  }

  @Override
  public String processData(List<byte[]> data) {
    super.processData(data);
    byte[] d = data.get(0);
    if (!LeafUtils.matches(REGEX_PASSWORD, d)) {
      getCallback().onError();
    } else {
      getCallback().onPassword(LeafUtils.extractNumber(REGEX_PASSWORD, 1, d, Integer.class),
          LeafUtils.extractBoolean(REGEX_PASSWORD, 2, d));
    }
    return null;
  }

  @Override
  public String commandName() {
    return String.format("pwd%d%02d%s", store ? 1 : 0, text.length(), text);
  }
}
