/*
 * Implements LeafDevice by turning each call into one or more command objects and adding them to
 * the connection's command queue; nothing is sent or awaited here. Every command gets the same
 * DeviceConnection and LeafListener, so all replies reach one listener. Some calls wrap the real
 * command in a ModeCommand. Two calls queue fixed sequences: queueStartup adds four commands and
 * syncAll adds six, in the order their public helper methods are called. Those helpers can also be
 * called on their own to queue a single step.
 */
package com.fenrolor.leaf;

import com.fenrolor.leaf.command.AdvertisingSettingsCommand;
import com.fenrolor.leaf.command.ActivitySampleCommand;
import com.fenrolor.leaf.command.AlarmCommand;
import com.fenrolor.leaf.command.ApplyPassiveSettingsCommand;
import com.fenrolor.leaf.command.ClearAccelerometerCommand;
import com.fenrolor.leaf.command.ClearDayCommand;
import com.fenrolor.leaf.command.ClearRecordCommand;
import com.fenrolor.leaf.command.ClearSleepCommand;
import com.fenrolor.leaf.command.ClearTableCommand;
import com.fenrolor.leaf.command.CountDownTimerCommand;
import com.fenrolor.leaf.command.DateTimeCommand;
import com.fenrolor.leaf.command.FirmwareVersionCommand;
import com.fenrolor.leaf.command.MemoryReadCommand;
import com.fenrolor.leaf.command.NotificationScheduleCommand;
import com.fenrolor.leaf.command.PasswordCommand;
import com.fenrolor.leaf.command.ResetReasonCommand;
import com.fenrolor.leaf.command.ResetTreasureCommand;
import com.fenrolor.leaf.command.SaveCommand;
import com.fenrolor.leaf.command.SaveSettingsCommand;
import com.fenrolor.leaf.command.SetPassiveSettingsCommand;
import com.fenrolor.leaf.command.SleepDataDownloadCommand;
import com.fenrolor.leaf.command.SleepPeriodCommand;
import com.fenrolor.leaf.command.SleepTimeoutCommand;
import com.fenrolor.leaf.command.StatusCommand;
import com.fenrolor.leaf.command.StepAlertCommand;
import com.fenrolor.leaf.command.StepAlertEnhancedSetCommand;
import com.fenrolor.leaf.command.StreamModeCommand;
import com.fenrolor.leaf.command.TableSyncCommand;
import com.fenrolor.leaf.command.VibrateCommand;
import com.fenrolor.leaf.command.WalkPasswordCommand;
import com.fenrolor.leaf.command.WeakSignalCommand;
import com.fenrolor.leaf.command2.ModeCommand;
import com.fenrolor.leaf.command2.PushRecordsCommand;
import com.fenrolor.leaf.model.AlarmConfig;
import com.fenrolor.leaf.model.NotificationPeriod;
import com.fenrolor.leaf.model.PassiveDetectionSettings;
import com.fenrolor.leaf.model.SleepDetectionPeriod;
import com.fenrolor.leaf.model.StepAlert;
import com.fenrolor.leaf.model.Timer;
import com.fenrolor.leaf.model.VibratePattern;
import com.fenrolor.leaf.util.LeafCommandDeQueue;

import java.util.Date;

class CommandSender implements LeafDevice {

  private DeviceConnection deviceConnection;
  /**
   * Taken from the connection once, in the constructor, and used by every method, so commands go
   * to the queue the connection returned at construction time.
   */
  private LeafCommandDeQueue queue;
  /**
   * Passed unchanged to every command; it is the only route by which command results and errors
   * reach the caller.
   */
  private LeafListener callback;

  public CommandSender(DeviceConnection deviceConnection, LeafListener listener) {
    this.deviceConnection = deviceConnection;
    this.queue = deviceConnection.getCommandQueue();
    this.callback = listener;
  }

  @Override
  public void queuePassword(String password) {
    queue.add(new PasswordCommand(deviceConnection, callback, password, true));
  }

  @Override
  public void queueAdvertising(Integer advertisingInterval, Integer advertisingTimeout, Integer autoAdvertisingInterval) {
    // The AdvertisingSettingsCommand constructor checks the three ranges before add runs, so an
    // out-of-range value throws IllegalArgumentException and the queue is left unchanged; for
    // example, (400, 1, 20) is queued as adv0400000120.
    queue.add(new AdvertisingSettingsCommand(deviceConnection, callback, advertisingInterval, advertisingTimeout, autoAdvertisingInterval));
  }

  @Override
  public void queueStreamMode(Boolean isOn) {
    StreamModeCommand command = new StreamModeCommand(deviceConnection, callback, isOn);
    // The stream mode command is not queued by itself but handed to a ModeCommand, and this is the
    // only wrapping in this class that passes false as the ModeCommand flag; the sequence helpers
    // pass true.
    queue.add(new ModeCommand(deviceConnection, callback, false, command));
  }

  @Override
  public void requestStatus() {
    queue.add(new StatusCommand(deviceConnection, callback));
  }

  @Override
  public void queueStartup() {
    // Adds, in this order, an ActivitySampleCommand, a ModeCommand wrapping
    // SleepDataDownloadCommand, a SaveCommand and a PushRecordsCommand; reordering these calls
    // reorders the commands in the queue.
    queueIdleRecords();
    queueSleepDataDownload();
    queueSave();
    queueStepRecordDownload();
  }

  public void queueStepRecordDownload() {
    queue.add(new PushRecordsCommand(deviceConnection, callback, true));
  }

  public void queueSleepDataDownload() {
    SleepDataDownloadCommand sleepDataDownloadCommand = new SleepDataDownloadCommand(deviceConnection, callback);
    queue.add(new ModeCommand(deviceConnection, callback, true, sleepDataDownloadCommand));
  }

  public void queueIdleRecords() {
    queue.add(new ActivitySampleCommand(deviceConnection, callback));
  }

  @Override
  public void syncDefault() {
    // Passes a null date through syncAll to the DateTimeCommand; how that command treats null is
    // decided there.
    syncAll(null);
  }

  public void syncAll(Date date) {
    // Queues six commands in a fixed order: the date command wrapped in a ModeCommand, then
    // ClearRecordCommand, ClearDayCommand, ClearAccelerometerCommand, ClearSleepCommand wrapped in
    // a ModeCommand, and finally ClearTableCommand.
    queueClock(date);
    queueClearRecords();
    queueClearSensors();
    queueClearSleep();
    queueClearTable();
  }

  @Override
  public void setVibratePattern(VibratePattern vibratePattern) {
    queue.add(new VibrateCommand(deviceConnection, callback, vibratePattern));
  }

  @Override
  public void queueFirmwareVersion() {
    // Queues a FirmwareVersionCommand and nothing else.
    queue.add(new FirmwareVersionCommand(deviceConnection, callback));
  }

  public void queueClock(Date date) {
    DateTimeCommand dateTimeCommand = new DateTimeCommand(deviceConnection, callback, date);
    queue.add(new ModeCommand(deviceConnection, callback, true, dateTimeCommand));
  }

  public void queueClearTable() {
    queue.add(new ClearTableCommand(deviceConnection, callback));
  }

  public void queueClearSleep() {
    ClearSleepCommand clearSleepCommand = new ClearSleepCommand(deviceConnection, callback);
    queue.add(new ModeCommand(deviceConnection, callback, true, clearSleepCommand));
  }

  public void queueClearRecords() {
    queue.add(new ClearRecordCommand(deviceConnection, callback));
  }

  /**
   * One call adds two commands, and ClearDayCommand always comes before ClearAccelerometerCommand.
   */
  public void queueClearSensors() {
    queue.add(new ClearDayCommand(deviceConnection, callback));
    queue.add(new ClearAccelerometerCommand(deviceConnection, callback));
  }

  public void queueSave() {
    queue.add(new SaveCommand(deviceConnection, callback));
  }

  @Override
  public void queueIdleTimer(Integer thresholdMinutes) {
    queue.add(new WalkPasswordCommand(deviceConnection, callback, thresholdMinutes));
  }

  @Override
  public void queueSleepDetection(SleepDetectionPeriod period) {
    queue.add(new SleepPeriodCommand(deviceConnection, callback, period));
  }

  @Override
  public void queuePassiveDefaults() {
    queue.add(new SetPassiveSettingsCommand(deviceConnection, callback));
  }

  @Override
  public void queuePassiveSettings(PassiveDetectionSettings settings) {
    queue.add(new ApplyPassiveSettingsCommand(deviceConnection, callback, settings));
  }

  @Override
  public void queueSleepTimeouts(Integer slp1Timeout, Integer slp2Timeout) {
    queue.add(new SleepTimeoutCommand(deviceConnection, callback, slp1Timeout, slp2Timeout));
  }

  @Override
  public void queueTableSync(Integer revision) {
    queue.add(new TableSyncCommand(deviceConnection, callback, revision));
  }

  @Override
  public void queueAlarm(AlarmConfig alarmConfig) {
    queue.add(new AlarmCommand(deviceConnection, callback, alarmConfig));
  }

  @Override
  public void queueTimer(Timer timer) {
    queue.add(new CountDownTimerCommand(deviceConnection, callback, timer));
  }

  @Override
  public void queueNotificationPeriod(NotificationPeriod period) {
    queue.add(new NotificationScheduleCommand(deviceConnection, callback, period));
  }

  @Override
  public void setStepAlert(StepAlert stepAlert) {
    queue.add(new StepAlertCommand(deviceConnection, callback, stepAlert));
  }

  @Override
  public void queueStepAlertEnhanced(Integer lastMinutes, Integer extendedMinutes) {
    // The constructor throws before add when lastMinutes is not less than extendedMinutes, so
    // (15, 40) queues actloe00150040, while (40, 15) or (15, 15) queues nothing.
    queue.add(new StepAlertEnhancedSetCommand(deviceConnection, callback, lastMinutes, extendedMinutes));
  }

  @Override
  public void queueWeakSignal() {
    queue.add(new WeakSignalCommand(deviceConnection, callback));
  }

  @Override
  public void queueResetReason() {
    queue.add(new ResetReasonCommand(deviceConnection, callback));
  }

  @Override
  public void queueClearResetReason() {
    queue.add(new ResetTreasureCommand(deviceConnection, callback));
  }

  @Override
  public void queueSaveSettings() {
    queue.add(new SaveSettingsCommand(deviceConnection, callback));
  }

  @Override
  public void queueMemoryRead() {
    queue.add(new MemoryReadCommand(deviceConnection, callback));
  }
}
