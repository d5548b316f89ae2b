/*
 * Acknowledged command that sends clrSlp (erase the passive/sleep data) and reports
 * onSleepCleared.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;

public class ClearSleepCommand extends AckCommand {
  public ClearSleepCommand(DeviceConnection deviceConnection, LeafListener callback) {
    super(deviceConnection, callback);
  }

  @Override
  public String commandName() {
    return "clrSlp";
  }

  @Override
  protected void execute() {
    this.getCallback().onSleepCleared();
  }
}
