/*
 * Acknowledged command that sends the text saveSet, reports onSettingsSaved to the listener from execute,
 * and overrides checksumSeed with a fixed value.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;

public class SaveSettingsCommand extends AckCommand {
  public SaveSettingsCommand(DeviceConnection deviceConnection, LeafListener callback) {
    super(deviceConnection, callback);
  }

  @Override
  public String commandName() {
    return "saveSet";
  }

  @Override
  protected void execute() {
    this.getCallback().onSettingsSaved();
  }

  @Override
  public String checksumSeed() {
    return "CS10947f05";
  }
}
