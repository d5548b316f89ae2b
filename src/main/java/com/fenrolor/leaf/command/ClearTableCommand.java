/*
 * Acknowledged command that sends clrTbl (reset the device's table to revision 0) and reports
 * onTableCleared.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;

public class ClearTableCommand extends AckCommand {
  public ClearTableCommand(DeviceConnection deviceConnection, LeafListener callback) {
    super(deviceConnection, callback);
  }

  @Override
  public String commandName() {
    return "clrTbl";
  }

  @Override
  protected void execute() {
    this.getCallback().onTableCleared();
  }
}
