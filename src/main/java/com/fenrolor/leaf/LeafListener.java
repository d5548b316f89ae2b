/*
 * Receives the results of the device commands. Each command reports through one of these methods
 * when its reply has been parsed, and through onError when the reply is not what it expects.
 */
package com.fenrolor.leaf;

import com.fenrolor.leaf.model.AlarmConfig;
import com.fenrolor.leaf.model.CountDownTimer;
import com.fenrolor.leaf.model.DatedReading;
import com.fenrolor.leaf.model.DelayConfig;
import com.fenrolor.leaf.model.LeafStatus;
import com.fenrolor.leaf.model.NotificationPeriod;
import com.fenrolor.leaf.model.OperationMode;
import com.fenrolor.leaf.model.PassiveDetectionSettings;
import com.fenrolor.leaf.model.PassiveRecord;
import com.fenrolor.leaf.model.ResetReason;
import com.fenrolor.leaf.model.SleepDetectionPeriod;
import com.fenrolor.leaf.model.SleepTimeouts;
import com.fenrolor.leaf.model.StepAlert;
import com.fenrolor.leaf.model.StepRecord;
import com.fenrolor.leaf.model.TextPair;
import com.fenrolor.leaf.model.TimeCount;
import com.fenrolor.leaf.model.VibratePattern;

import java.util.Date;
import java.util.List;

public interface LeafListener {

  /** A reply did not have the expected form. */
  void onError();

  /** clrDay0 or clrAcc was acknowledged. */
  void onSensorsCleared();

  /** saVe was acknowledged (OK or SKIP!). */
  void onSaved();

  /** saveSet was acknowledged. */
  void onSettingsSaved();

  /** clrRec was acknowledged. */
  void onRecordsCleared();

  void onStatus(LeafStatus status);

  void onStepAlert(StepAlert stepAlert);

  /** Number of stored step records. */
  void onRecordCount(Integer count);

  /** One downloaded step record. */
  void onStepRecord(StepRecord stepRecord);

  /** Advertising settings as the device applied them. */
  void onAdvertisingSettings(Integer interval, Integer timeout, Integer afterDisconnection);

  /** Enhanced step alert minutes as the device applied them. */
  void onStepAlertEnhanced(Integer lastMinutes, Integer extendedMinutes);

  /** The idle records read by the activity sample command. */
  void onIdleRecords(List<TimeCount> idleRecords);

  void onAlarm(AlarmConfig alarm);

  void onPassiveSettings(PassiveDetectionSettings settings);

  /** clrSlp was acknowledged. */
  void onSleepCleared();

  /** clrTbl was acknowledged. */
  void onTableCleared();

  void onCountDownTimer(CountDownTimer timer);

  /** The device clock after it was set. */
  void onDateTime(Date deviceTime);

  /** Firmware (first) and hardware (second) version. */
  void onFirmwareVersion(TextPair versions);

  /** Bytes of record memory in use and in total. */
  void onMemory(Integer usedBytes, Integer totalBytes);

  void onNotificationPeriod(NotificationPeriod period);

  /** Length of the stored password and whether the sent text matches it. */
  void onPassword(Integer length, Boolean accepted);

  void onResetReason(ResetReason reason);

  /** The reset causes the device had recorded before it cleared them. */
  void onResetCleared(ResetReason cleared);

  /** Passive mode timeouts after the device restored its default passive settings. */
  void onPassiveModeTimeout(DelayConfig timeouts);

  /** The downloaded passive (sleep) movements. */
  void onPassiveRecord(PassiveRecord record);

  /** The operation mode after a sleep or stream mode switch. */
  void onModeChanged(OperationMode mode);

  void onSleepDetection(SleepDetectionPeriod period);

  void onSleepTimeouts(SleepTimeouts timeouts);

  /** The table revision the device holds after the sync. */
  void onTableSync(Integer revision);

  void onVibrate(VibratePattern pattern);

  /** Idle timer threshold and the device's last idle period. */
  void onIdleTimer(DatedReading idleTimer);

  /** Current signal strength in dBm and whether it is below the device's weak-signal limit. */
  void onWeakSignal(Integer rssi, Boolean weak);
}
