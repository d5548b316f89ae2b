/*
 * Acknowledged command that sends clrRec and reports onRecordsCleared from execute; syncAll queues
 * it right after the clock command.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;

public class ClearRecordCommand extends AckCommand {
  public ClearRecordCommand(DeviceConnection deviceConnection, LeafListener callback) {
    super(deviceConnection, callback);
  }

  @Override
  public String commandName() {
    return "clrRec";
  }

  @Override
  protected void execute() {
    this.getCallback().onRecordsCleared();
  }
}
