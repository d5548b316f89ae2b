/*
 * Drives LeafDevice against a LeafSimulator through a LeafConnection and records every listener
 * callback in a Recorder. Each test prepares the simulator's clock, mode, steps, idle or movement
 * data, then queues device commands. It drains the connection so the simulator answers, and
 * asserts on the callbacks recorded, their order and arguments. Queued commands run only when
 * drain() is called, so several commands can be queued and checked together. Other checks cover
 * argument checks done before queueing, the raw message exchange, and Gson round trips of the sync
 * holders.
 */
package com.fenrolor.leaf;

import com.fenrolor.event.TimedEvent;
import com.fenrolor.leaf.model.*;
import com.fenrolor.leaf.sim.LeafSimulator;
import com.fenrolor.leaf.util.LeafUtils;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import org.joda.time.DateTime;
import org.junit.Test;

import java.sql.Time;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

public class LeafDeviceTest {
  private final LeafSimulator sim = new LeafSimulator();
  /**
   * The connection wraps the simulator, and the device built from it reports every reply to the
   * recorder.
   */
  private final LeafConnection connection = new LeafConnection(sim);
  private final Recorder rec = new Recorder();
  private final LeafDevice device = connection.device(rec);

  /**
   * Dates are built through LeafUtils.makeDate with the first two arguments fixed and seconds at
   * zero; only day, hour and minute vary.
   */
  private static Date utc(int day, int hour, int minute) {
    return LeafUtils.makeDate(25, 3, day, hour, minute, 0);
  }

  /**
   * Sends everything queued so far, then returns the argument of the last call to the named
   * callback; the recorder asserts that the callback was called at all.
   */
  private Object run(String callback) {
    connection.drain();
    return rec.value(callback);
  }

  @Test public void status() {
    sim.setClock(utc(1, 9, 30));
    sim.addSteps(utc(1, 8, 0), 40, 60);
    sim.addSteps(utc(1, 9, 0), 25);
    device.requestStatus();
    LeafStatus status = (LeafStatus) run("onStatus");
    // Today's steps add up over both records: 40 + 60 + 25 = 125.
    assertEquals(Integer.valueOf(125), status.getTodaysAccumulatedSteps());
    assertEquals(Integer.valueOf(1), status.getRecordCount());
    assertEquals(OperationMode.ACTIVITY, status.getOperationMode());
    assertEquals(Integer.valueOf(-72), status.getRssi());
    assertEquals(utc(1, 9, 30), status.getDate());
    // A status with fields never set can be hashed and compared
    LeafStatus unset = new LeafStatus();
    // A status whose fields were never set can go into a HashSet and is not equal to a filled
    // status.
    assertTrue(new HashSet<>(asList(status, unset)).contains(unset));
    assertFalse(unset.equals(status));
  }

  @Test public void alertsAndAdvertising() {
    StepAlert low = new StepAlert(StepAlert.AlertType.LOW_ACTIVITY, 500, 60, VibratePattern.PATTERN_03, true);
    StepAlert high = new StepAlert(StepAlert.AlertType.HIGH_ACTIVITY, 120, 30, VibratePattern.PATTERN_02, false);
    device.setStepAlert(low);
    assertEquals(low, run("onStepAlert"));
    device.setStepAlert(high);
    assertEquals(high, run("onStepAlert"));
    device.queueStepAlertEnhanced(15, 40);
    assertEquals(asList(15, 40), run("onStepAlertEnhanced"));
    device.queueAdvertising(400, 1, 20);
    assertEquals(asList(400, 1, 20), run("onAdvertisingSettings"));
    device.setVibratePattern(VibratePattern.PATTERN_01);
    assertEquals(VibratePattern.PATTERN_01, run("onVibrate"));
  }

  @Test public void badArgumentsAreRefusedBeforeQueueing() {
    // Advertising (31,1,20), (400,10000,20) and (400,1,31) are refused while (400,1,20) is
    // accepted; the enhanced alert needs its first value below its second, so (40,15) and (15,15)
    // are refused.
    for (Runnable call : Arrays.<Runnable>asList(() -> device.queueAdvertising(31, 1, 20),
        () -> device.queueAdvertising(400, 10000, 20), () -> device.queueAdvertising(400, 1, 31),
        () -> device.queueStepAlertEnhanced(40, 15), () -> device.queueStepAlertEnhanced(15, 15))) {
      try {
        call.run();
        fail();
      } catch (IllegalArgumentException expected) {
      }
    }
    // The refused calls threw before queueing, so the command queue is still empty.
    assertTrue(connection.getCommandQueue().isEmpty());
  }

  @Test public void schedules() {
    Time time = Time.valueOf("07:25:06");
    AlarmConfig alarm = new AlarmConfig(2, time, VibratePattern.PATTERN_03, 5, new HashSet<>(asList(2, 6)), true);
    device.queueAlarm(alarm);
    Object echoed = run("onAlarm");
    assertEquals(alarm, echoed);
    // The alarm echoed back equals the one sent and has the same hash.
    assertEquals(alarm.hashCode(), echoed.hashCode());

    sim.setClock(utc(1, 8, 10));
    Timer timer = new Timer(utc(1, 8, 0), 30, VibratePattern.PATTERN_02);
    device.queueTimer(timer);
    // A 30-minute timer started at 08:00 and read at 08:10 is RUNNING with 20 left.
    assertEquals(CountDownTimer.create(timer, CountDownTimerStatus.RUNNING, 20), run("onCountDownTimer"));

    device.queueNotificationPeriod(new NotificationPeriod(420, 1350, true));
    assertEquals(new NotificationPeriod(420, 1350, true), run("onNotificationPeriod"));
    device.queueSleepDetection(new SleepDetectionPeriod(1320, 450));
    assertEquals(new SleepDetectionPeriod(1320, 450), run("onSleepDetection"));
  }

  @Test public void passiveSettings() {
    device.queuePassiveSettings(new PassiveDetectionSettings(12, 20, true));
    assertEquals(new PassiveDetectionSettings(12, 20, true), run("onPassiveSettings"));
    device.queueSleepTimeouts(20, 60);
    assertEquals(SleepTimeouts.create(20, 60), run("onSleepTimeouts"));
    // Queueing the passive defaults reports a passive-mode timeout of (15, 45).
    device.queuePassiveDefaults();
    assertEquals(DelayConfig.create(15, 45), run("onPassiveModeTimeout"));

    sim.addIdle(utc(1, 12, 0), 20);
    sim.addIdle(utc(1, 13, 5), 50);
    sim.addIdle(utc(1, 15, 0), 35);
    device.queueIdleTimer(45);
    // Of the idle periods of 20, 50 and 35 minutes, only the 50-minute one from 13:05 reaches the
    // threshold of 45, and the threshold is reported back with it.
    assertEquals(DatedReading.create(45, utc(1, 13, 5), 50), run("onIdleTimer"));
  }

  @Test public void deviceInfoAndHousekeeping() {
    device.queueFirmwareVersion();
    assertEquals(TextPair.create("1.4.2", "C2"), run("onFirmwareVersion"));
    device.queuePassword("leaf42");
    // Password "leaf42" is reported as length 6 and accepted.
    assertEquals(asList(6, true), run("onPassword"));
    device.queueTableSync(7);
    device.queueTableSync(3);
    connection.drain();
    // Two table syncs are queued and drained together, and both callbacks report 7.
    assertEquals(asList(7, 7), rec.values("onTableSync"));
    device.queueWeakSignal();
    assertEquals(asList(-72, false), run("onWeakSignal"));

    sim.setResetFlags(65538);
    device.queueResetReason();
    device.queueClearResetReason();
    device.queueResetReason();
    connection.drain();
    // The first read returns the flags set on the simulator; after the clear, the second read
    // returns 0.
    assertEquals(asList(new ResetReason(65538), new ResetReason(0)), rec.values("onResetReason"));
    assertEquals("DOG|OFF", rec.value("onResetCleared").toString());

    sim.addSteps(utc(1, 8, 0), 10, 0, 0, 0, 20);
    sim.addSteps(utc(1, 9, 0), 1);
    device.queueMemoryRead();
    assertEquals(asList(32 + 3 + 1, 65536), run("onMemory"));
    device.queueSaveSettings();
    run("onSettingsSaved");
  }

  @Test public void streamModeRunsAfterTheModeQuery() {
    device.queueStreamMode(true);
    assertEquals(OperationMode.LIVE_STREAM, run("onModeChanged"));
    // The message log shows the mode query and its reply before the stream-mode command and its
    // reply.
    assertEquals(asList("> m", "< 00,Act0", "> stm1", "< 99,Stm0"), connection.messages());
  }

  @Test public void startupDownloadsIdleSleepAndStepRecords() {
    sim.setMode(1);
    sim.addIdle(utc(1, 13, 5), 50);
    sim.addMovements(utc(1, 23, 10), 4, 0, 12, 3, 1, 7, 2);
    sim.addSteps(utc(2, 6, 0), 5);
    sim.addSteps(utc(2, 7, 45), 12, 0, 0, 0, 30);
    device.queueStartup();
    connection.drain();
    // Startup reads idle records first, then the passive record, a save and the record count, and
    // then each step record.
    assertEquals(asList("onIdleRecords", "onModeChanged", "onPassiveRecord", "onModeChanged", "onSaved",
        "onRecordCount", "onStepRecord", "onStepRecord"), rec.calls);
    assertEquals(asList(TimeCount.create(new DateTime(utc(1, 13, 5)), 50)), rec.value("onIdleRecords"));
    PassiveRecord sleep = (PassiveRecord) rec.value("onPassiveRecord");
    assertEquals(7, sleep.getMovements().size());
    // Movements are stored one per minute from 23:10, so index 6 is 23:16 with value 2.
    assertEquals(MovementPerMinute.create(new DateTime(utc(1, 23, 16)), 2), sleep.getMovements().get(6));
    assertEquals(asList(OperationMode.ACTIVITY, OperationMode.PASSIVE_MONITOR), rec.values("onModeChanged"));
    assertEquals(2, rec.value("onRecordCount"));
    // Step records come newest first. The 07:45 record totals 12 + 30 = 42 and keeps only the
    // nonzero minutes: 07:45, and 07:49 four minutes later.
    assertEquals(asList(
        StepRecord.create(new DateTime(utc(2, 7, 45)), 42, asList(
            StepsPerMinute.create(new DateTime(utc(2, 7, 45)), 12), StepsPerMinute.create(new DateTime(utc(2, 7, 49)), 30))),
        StepRecord.create(new DateTime(utc(2, 6, 0)), 5, asList(StepsPerMinute.create(new DateTime(utc(2, 6, 0)), 5)))),
        rec.values("onStepRecord"));
  }

  @Test public void syncSetsTheClockAndClearsTheDevice() {
    sim.setMode(1);
    sim.addSteps(utc(1, 8, 0), 10);
    sim.addSteps(utc(1, 9, 0), 10);
    // Truncated to whole seconds, so the check below still holds if the time set on the device
    // carries no milliseconds.
    long before = System.currentTimeMillis() / 1000 * 1000;
    device.syncDefault();
    connection.drain();
    // The sync sets the date, clears records, sensors (twice), sleep data and the table, and
    // changes mode before the clearing steps.
    assertEquals(asList("onModeChanged", "onDateTime", "onModeChanged", "onRecordsCleared", "onSensorsCleared", "onSensorsCleared",
        "onModeChanged", "onSleepCleared", "onModeChanged", "onTableCleared"), rec.calls);
    long set = ((Date) rec.value("onDateTime")).getTime();
    assertTrue(set >= before && set <= System.currentTimeMillis());
    device.requestStatus();
    LeafStatus status = (LeafStatus) run("onStatus");
    // After the sync the status shows no steps, no records and a date equal to the time that was
    // set.
    assertEquals(asList(0, 0, set), asList(status.getTodaysAccumulatedSteps(), status.getRecordCount(), status.getDate().getTime()));
  }

  @Test public void syncHoldersRoundTripThroughGson() throws Exception {
    TypeAdapter<LeafSyncFile> files = LeafSyncFile.typeAdapter(new Gson());
    LeafSyncFile file = LeafSyncFile.create(asList(new TimedEvent(1000L, 5), new TimedEvent(2000L, 7)));
    assertEquals(file, files.fromJson(files.toJson(file)));
    // A null file writes as JSON null and reads back as null.
    assertNull(files.fromJson(files.toJson(null)));
    TypeAdapter<LeafSyncData> data = LeafSyncData.typeAdapter(new Gson());
    assertEquals(LeafSyncData.create("night.bin"), data.fromJson(data.toJson(LeafSyncData.create("night.bin"))));
    // Reading an object with a size field next to name still yields the name.
    assertEquals("a", data.fromJson("{\"size\":3,\"name\":\"a\"}").getName());
  }

  /** Records every callback by name with its argument (or argument list). */
  static class Recorder implements LeafListener {
    /**
     * This list and args are parallel: the argument list at an index belongs to the callback name
     * at the same index.
     */
    final List<String> calls = new ArrayList<>();
    final List<Object> args = new ArrayList<>();

    private void on(String name, Object... values) {
      calls.add(name);
      // A single argument is stored as itself; none or several are stored as one list, which is
      // why two-value callbacks compare against asList(...).
      args.add(values.length == 1 ? values[0] : asList(values));
    }

    Object value(String name) {
      assertTrue(name + " not called in " + calls, calls.contains(name));
      // Returns the most recent call's argument when a callback ran more than once.
      return args.get(calls.lastIndexOf(name));
    }

    List<Object> values(String name) {
      List<Object> found = new ArrayList<>();
      // Collects the arguments of every call with that name, in call order.
      for (int i = 0; i < calls.size(); i++) if (calls.get(i).equals(name)) found.add(args.get(i));
      return found;
    }

    public void onError() { on("onError"); }
    public void onSensorsCleared() { on("onSensorsCleared"); }
    public void onSaved() { on("onSaved"); }
    public void onSettingsSaved() { on("onSettingsSaved"); }
    public void onRecordsCleared() { on("onRecordsCleared"); }
    public void onStatus(LeafStatus s) { on("onStatus", s); }
    public void onStepAlert(StepAlert a) { on("onStepAlert", a); }
    public void onRecordCount(Integer c) { on("onRecordCount", c); }
    public void onStepRecord(StepRecord r) { on("onStepRecord", r); }
    public void onAdvertisingSettings(Integer a, Integer b, Integer c) { on("onAdvertisingSettings", a, b, c); }
    public void onStepAlertEnhanced(Integer a, Integer b) { on("onStepAlertEnhanced", a, b); }
    public void onIdleRecords(List<TimeCount> r) { on("onIdleRecords", r); }
    public void onAlarm(AlarmConfig a) { on("onAlarm", a); }
    public void onPassiveSettings(PassiveDetectionSettings s) { on("onPassiveSettings", s); }
    public void onSleepCleared() { on("onSleepCleared"); }
    public void onTableCleared() { on("onTableCleared"); }
    public void onCountDownTimer(CountDownTimer t) { on("onCountDownTimer", t); }
    public void onDateTime(Date d) { on("onDateTime", d); }
    public void onFirmwareVersion(TextPair v) { on("onFirmwareVersion", v); }
    public void onMemory(Integer used, Integer total) { on("onMemory", used, total); }
    public void onNotificationPeriod(NotificationPeriod p) { on("onNotificationPeriod", p); }
    public void onPassword(Integer length, Boolean accepted) { on("onPassword", length, accepted); }
    public void onResetReason(ResetReason r) { on("onResetReason", r); }
    public void onResetCleared(ResetReason r) { on("onResetCleared", r); }
    public void onPassiveModeTimeout(DelayConfig t) { on("onPassiveModeTimeout", t); }
    public void onPassiveRecord(PassiveRecord r) { on("onPassiveRecord", r); }
    public void onModeChanged(OperationMode m) { on("onModeChanged", m); }
    public void onSleepDetection(SleepDetectionPeriod p) { on("onSleepDetection", p); }
    public void onSleepTimeouts(SleepTimeouts t) { on("onSleepTimeouts", t); }
    public void onTableSync(Integer r) { on("onTableSync", r); }
    public void onVibrate(VibratePattern p) { on("onVibrate", p); }
    public void onIdleTimer(DatedReading r) { on("onIdleTimer", r); }
    public void onWeakSignal(Integer rssi, Boolean weak) { on("onWeakSignal", rssi, weak); }
  }
}
