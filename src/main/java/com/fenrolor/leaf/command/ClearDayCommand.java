/*
 * Acknowledged command that sends clrDay0 and reports onSensorsCleared from execute; queueClearSensors
 * queues it just before ClearAccelerometerCommand.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;

public class ClearDayCommand extends AckCommand {
  public ClearDayCommand(DeviceConnection deviceConnection, LeafListener callback) {
    super(deviceConnection, callback);
  }

  @Override
  public String commandName() {
    return "clrDay0";
  }

  @Override
  protected void execute() {
    this.getCallback().onSensorsCleared();
  }
}
