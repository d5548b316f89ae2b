/*
 * Declares the command API that callers use to drive the device. Every method only adds one or
 * more commands to the device's command queue and then returns, and replies come back later
 * through listener callbacks, not return values. CommandSender implements it by building each
 * command with the shared connection and listener. Since the calls only enqueue, the order of
 * the calls sets the order in which commands are added.
 */
package com.fenrolor.leaf;

import com.fenrolor.leaf.model.AlarmConfig;
import com.fenrolor.leaf.model.NotificationPeriod;
import com.fenrolor.leaf.model.PassiveDetectionSettings;
import com.fenrolor.leaf.model.SleepDetectionPeriod;
import com.fenrolor.leaf.model.StepAlert;
import com.fenrolor.leaf.model.Timer;
import com.fenrolor.leaf.model.VibratePattern;

/**
 * Every method returns void, so a call cannot show whether the device accepted its command. Only
 * queueAdvertising and queueStepAlertEnhanced can fail at once, because their command constructors
 * check the arguments before anything is added. queueAdvertising needs values from 32 to 9999, 0
 * to 9999 and 0 to 30. queueStepAlertEnhanced needs its first value strictly below the second, so
 * equal values are refused too. Those checks unbox the Integer arguments, so a null there fails
 * with NullPointerException.
 */
public interface LeafDevice {

  /**
   * Add Status command to command queue
   */
  void requestStatus();

  /**
   * Add StepAlert command to command queue
   *
   * @param stepAlert StepAlert update
   */
  void setStepAlert(StepAlert stepAlert);

  /**
   * Add VibratePattern command to command queue
   *
   * @param vibratePattern Vibrate pattern
   */
  void setVibratePattern(VibratePattern vibratePattern);

  /**
   * Add Alarm command to command queue
   *
   * @param alarm Alarm settings
   */
  void queueAlarm(AlarmConfig alarm);

  /**
   * Add Timer command to command queue
   *
   * @param timer Timer settings
   */
  void queueTimer(Timer timer);


  /**
   * Add Notification Schedule command to command queue
   *
   * @param period Notification period
   */
  void queueNotificationPeriod(NotificationPeriod period);


  /**
   * Add a SleepDetectionPeriod command to the command queue
   *
   * @param period Sleep detection period
   */
  void queueSleepDetection(SleepDetectionPeriod period);


  /**
   * Add a PassiveDetectionSettings command to the command queue
   *
   * @param settings Activity detection settings
   */
  void queuePassiveSettings(PassiveDetectionSettings settings);


  /**
   * Add StreamMode command, wrapped in a mode command, to command queue
   *
   * @param isOn Whether stream mode is on
   */
  void queueStreamMode(Boolean isOn);

  /**
   * Add WalkPassword command to command queue
   */
  void queueIdleTimer(Integer thresholdMinutes);

  /**
   * Add SleepTimeout command to command queue
   */
  void queueSleepTimeouts(Integer slp1Timeout, Integer slp2Timeout);

  /**
   * Add AdvertisingSettings command to command queue
   *
   * @param advertisingInterval Advertising interval (32 to 9999)
   * @param advertisingTimeout Advertising timeout (0 to 9999)
   * @param autoAdvertisingInterval Auto advertising interval (0 to 30)
   * @throws IllegalArgumentException Thrown if a value is out of range
   */
  void queueAdvertising(Integer advertisingInterval, Integer advertisingTimeout,
      Integer autoAdvertisingInterval) throws IllegalArgumentException;

  /**
   * Add PasswordCommand command to command queue
   *
   * @param password Text
   */
  void queuePassword(String password);

  /**
   * Add the start-up command sequence to command queue
   */
  void queueStartup();

  /**
   * Add TableSync command to command queue
   */
  void queueTableSync(Integer revision);

  /**
   * Add StepAlertEnhancedSet command to command queue
   *
   * @throws IllegalArgumentException Thrown if the first value is not less than the second one
   */
  void queueStepAlertEnhanced(Integer lastMinutes, Integer extendedMinutes) throws IllegalArgumentException;

  /**
   * Add the sync command sequence without a date to command queue
   */
  void syncDefault();

  /**
   * Fetch device firmware version
   */
  void queueFirmwareVersion();

  /**
   * Add SetPassiveSettings command to command queue
   */
  void queuePassiveDefaults();

  /**
   * Add WeakSignal command to command queue
   */
  void queueWeakSignal();

  /**
   * Add ResetReason command to command queue
   */
  void queueResetReason();

  /**
   * Add ResetTreasure command to command queue
   */
  void queueClearResetReason();

  /**
   * Add SaveSettings command to command queue
   */
  void queueSaveSettings();

  /**
   * Add MemoryRead command to command queue
   */
  void queueMemoryRead();
}
