/*
 * Base of every device command. The connection sends commandName() as ASCII text, collects
 * expectedDataCount() reply packets and hands them to processData. A non-null return of
 * processData is a follow-up request for this same command, answered and processed the same way;
 * null ends the command. Results go to the listener. Commands may put work at the head of the
 * shared queue while they run, because the connection takes the next command only afterwards.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.util.LeafCommandDeQueue;

import java.util.List;
import java.util.regex.Pattern;

public abstract class LeafCommand {
  /**
   * The device's positive acknowledgement.
   */
  protected static final Pattern okPattern = Pattern.compile("OK");

  private final DeviceConnection device;
  private final LeafListener callback;

  protected LeafCommand(DeviceConnection device, LeafListener callback) {
    this.device = device;
    this.callback = callback;
  }

  protected DeviceConnection getDevice() {
    return device;
  }

  protected LeafListener getCallback() {
    return callback;
  }

  protected LeafCommandDeQueue getCommandQueue() {
    return device.getCommandQueue();
  }

  public abstract String commandName();

  public Integer expectedDataCount() {
    return 1;
  }

  /**
   * The connection has already logged the packets; subclasses parse them.
   *
   * @return a follow-up request for this command, or null when it is finished
   */
  public String processData(List<byte[]> data) {
    return null;
  }

  public String checksumSeed() {
    return null;
  }
}
