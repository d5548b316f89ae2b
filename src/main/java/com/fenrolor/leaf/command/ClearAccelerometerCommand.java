/*
 * Acknowledged command that sends clrAcc and reports onSensorsCleared from execute; queueClearSensors
 * queues it right after ClearDayCommand.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;

public class ClearAccelerometerCommand extends AckCommand {
  public ClearAccelerometerCommand(DeviceConnection deviceConnection, LeafListener callback) {
    super(deviceConnection, callback);
  }

  @Override
  public String commandName() {
    return "clrAcc";
  }

  @Override
  protected void execute() {
    this.getCallback().onSensorsCleared();
  }
}
