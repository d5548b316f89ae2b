// Stand-in for the leaf wearable: a simulated device with its own state, answering the leaf command protocol.
package com.fenrolor.leaf.sim;

import com.fenrolor.leaf.LeafTransport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The simulated wearable. Each written request is answered at once with the reply packets that
 * read() then hands out. Its clock stands still unless it is set. In passive (sleep) mode it
 * refuses with "BUSY" the requests that need activity mode (clock, sleep download and erase,
 * streaming). Anything it does not know is answered "ERR".
 */
public class LeafSimulator implements LeafTransport {
  private static final int MODE_ACTIVITY = 0;
  private static final int MODE_PASSIVE = 1;
  private static final int MODE_STREAM = 99;
  private static final int RECORD_BASE = 0x33400;
  private static final int BLOCK_SIZE = 0x800;
  private static final int MEMORY_TOTAL = 65536;

  private final Deque<byte[]> replies = new ArrayDeque<>();

  private Date clock = new Date(System.currentTimeMillis() / 1000 * 1000);
  private int mode = MODE_ACTIVITY;
  private int batteryMillivolts = 3900;
  private int rssi = -72;
  private int weakSignalLimit = -85;
  private String lastNotification = "NONE";
  private final String firmware = "1.4.2";
  private final String hardware = "C2";
  private int resetFlags;

  private int todaySteps;
  private final List<StepBlock> stepRecords = new ArrayList<>();
  private StepBlock pendingSteps;
  private Date sleepStart;
  private final List<Integer> sleepMovements = new ArrayList<>();
  private final List<long[]> idleRecords = new ArrayList<>();

  private int[] advertising = {400, 1, 20};
  private final Map<String, int[]> stepAlerts = new HashMap<>();
  private int[] enhancedAlert = {15, 40};
  private final Map<Integer, int[]> alarms = new HashMap<>();
  private long timerStart;
  private int timerMinutes;
  private int timerPattern;
  private int[] notificationPeriod = {420, 1320, 1};
  private int[] sleepWindow = {1320, 420};
  private int[] passiveSettings = {10, 15, 1};
  private int slp1Timeout = 15;
  private int slp2Timeout = 45;
  private int idleThreshold = 30;
  private String password = "";
  private int tableRevision;

  public void setClock(Date time) {
    clock = new Date(time.getTime() / 1000 * 1000);
  }

  /** 0 activity, 1 passive (sleep) monitoring, 99 live stream. */
  public void setMode(int code) {
    mode = code;
  }

  public void setResetFlags(int flags) {
    resetFlags = flags;
  }

  /**
   * Steps worn from start, one value a minute. They count for today and go into the open step
   * record, which is stored when the device is asked to save; a new start stores the open one.
   */
  public void addSteps(Date start, int... stepsPerMinute) {
    if (pendingSteps != null) {
      stepRecords.add(pendingSteps);
    }
    pendingSteps = new StepBlock(start, stepsPerMinute);
    for (int steps : stepsPerMinute) {
      todaySteps += steps;
    }
  }

  /** Movements recorded in passive monitoring from start, one value a minute. */
  public void addMovements(Date start, int... movementsPerMinute) {
    if (sleepStart == null) {
      sleepStart = start;
    }
    for (int movements : movementsPerMinute) {
      sleepMovements.add(movements);
    }
  }

  /** An idle period: when it began and how many minutes it lasted. */
  public void addIdle(Date start, int minutes) {
    idleRecords.add(new long[] {start.getTime(), minutes});
  }

  @Override
  public void write(byte[] request) {
    replies.clear();
    answer(new String(request, StandardCharsets.US_ASCII));
  }

  @Override
  public byte[] read() throws IOException {
    byte[] packet = replies.poll();
    if (packet == null) {
      throw new IOException("No reply from the device");
    }
    return packet;
  }

  private void answer(String request) {
    Matcher m;
    if (request.equals("s")) {
      reply(String.format(Locale.US, "%06d steps (Today)", todaySteps));
      reply(String.format(Locale.US, "%02d Rec, %s", stepRecords.size(), notation()));
      reply(String.format(Locale.US, "%04dmV,%+04ddbm", batteryMillivolts, rssi));
      reply(format("yy-MM-dd,HH:mm:ss", clock) + "\r\n");
      reply(lastNotification);
    } else if (request.equals("m")) {
      replyMode();
    } else if (request.equals("rec")) {
      reply(String.format(Locale.US, "%02d Rec, %s", stepRecords.size(), notation()));
    } else if ((m = match("r0x([0-9A-F]{8})", request)) != null) {
      readMemory(Integer.parseInt(m.group(1), 16));
    } else if (request.equals("saVe")) {
      if (pendingSteps == null) {
        reply("SKIP!");
      } else {
        stepRecords.add(pendingSteps);
        pendingSteps = null;
        reply("OK");
      }
    } else if (request.equals("saveSet")) {
      reply("OK");
    } else if ((m = match("adv(\\d{4})(\\d{4})(\\d{2})", request)) != null) {
      advertising = ints(m);
      reply(String.format(Locale.US, "%04d,%04d,%02d", advertising[0], advertising[1], advertising[2]));
    } else if ((m = match("actloe(\\d{4})(\\d{4})", request)) != null) {
      enhancedAlert = ints(m);
      reply(String.format(Locale.US, "%04d,%04d", enhancedAlert[0], enhancedAlert[1]));
    } else if ((m = match("actlo(\\d{4})(\\d{4})(\\d{2})(\\d)", request)) != null) {
      int[] alert = ints(m);
      stepAlerts.put("lo", alert);
      reply(String.format(Locale.US, "%04d,%04d,%02d,%d", alert[0], alert[1], alert[2], alert[3]));
    } else if ((m = match("acthi(\\d{3})(\\d{3})(\\d{2})(\\d)", request)) != null) {
      int[] alert = ints(m);
      stepAlerts.put("hi", alert);
      reply(String.format(Locale.US, "%03d,%03d,%02d,%d", alert[0], alert[1], alert[2], alert[3]));
    } else if ((m = match("vib(\\d{2})", request)) != null && Integer.parseInt(m.group(1)) <= 3) {
      lastNotification = "VIB" + m.group(1);
      reply("Vib " + m.group(1));
    } else if ((m = match("alm(\\d)(\\d{2})(\\d{2})(\\d)(\\d{2})(\\d{3})(\\d)", request)) != null) {
      int[] alarm = ints(m);
      alarms.put(alarm[0], alarm);
      reply(String.format(Locale.US, "%d,%02d:%02d,%d,%02d,%03d,%d",
          alarm[0], alarm[1], alarm[2], alarm[3], alarm[4], alarm[5], alarm[6]));
    } else if ((m = match("tmr(\\d{10})(\\d{4})(\\d)", request)) != null) {
      timerStart = parse("yyMMddHHmm", m.group(1)).getTime();
      timerMinutes = Integer.parseInt(m.group(2));
      timerPattern = Integer.parseInt(m.group(3));
      replyTimer();
    } else if ((m = match("ntf(\\d{4})(\\d{4})(\\d)", request)) != null) {
      notificationPeriod = ints(m);
      reply(String.format(Locale.US, "%04d-%04d,%d", notificationPeriod[0], notificationPeriod[1], notificationPeriod[2]));
    } else if ((m = match("slw(\\d{4})(\\d{4})", request)) != null) {
      sleepWindow = ints(m);
      reply(String.format(Locale.US, "%04d-%04d", sleepWindow[0], sleepWindow[1]));
    } else if (request.equals("psvDef")) {
      passiveSettings = new int[] {10, 15, 1};
      slp1Timeout = 15;
      slp2Timeout = 45;
      reply(String.format(Locale.US, "Dly %03d,%03d", slp1Timeout, slp2Timeout));
    } else if ((m = match("psv(\\d{3})(\\d{2})(\\d)", request)) != null) {
      passiveSettings = ints(m);
      reply(String.format(Locale.US, "%03d,%02d,%d", passiveSettings[0], passiveSettings[1], passiveSettings[2]));
    } else if ((m = match("slt(\\d{3})(\\d{3})", request)) != null) {
      slp1Timeout = Integer.parseInt(m.group(1));
      slp2Timeout = Integer.parseInt(m.group(2));
      reply(String.format(Locale.US, "Slp %03d,%03d", slp1Timeout, slp2Timeout));
    } else if ((m = match("idt(\\d{3})", request)) != null) {
      idleThreshold = Integer.parseInt(m.group(1));
      replyLastIdle();
    } else if (request.equals("idl")) {
      reply(String.format(Locale.US, "%02d Idle", idleRecords.size()));
    } else if ((m = match("idl(\\d{2})", request)) != null && Integer.parseInt(m.group(1)) < idleRecords.size()) {
      long[] idle = idleRecords.get(Integer.parseInt(m.group(1)));
      reply(format("yy-MM-dd,HH:mm", new Date(idle[0])) + String.format(Locale.US, ",%04d", idle[1]));
    } else if ((m = match("pwd(\\d)(\\d{2})(.*)", request)) != null
               && m.group(3).length() == Integer.parseInt(m.group(2))) {
      if (m.group(1).equals("1")) {
        password = m.group(3);
      }
      reply(String.format(Locale.US, "%02d,%d", password.length(), password.equals(m.group(3)) ? 1 : 0));
    } else if ((m = match("tbl(\\d{4})", request)) != null) {
      tableRevision = Math.max(tableRevision, Integer.parseInt(m.group(1)));
      reply(String.format(Locale.US, "Tbl %04d", tableRevision));
    } else if (request.equals("ver")) {
      reply("FW " + firmware);
      reply("HW " + hardware);
    } else if (request.equals("mem")) {
      reply(String.format(Locale.US, "%05d/%05d", memoryUsed(), MEMORY_TOTAL));
    } else if (request.equals("rsn")) {
      reply(String.format(Locale.US, "%06d Reset", resetFlags));
    } else if (request.equals("rsnClr")) {
      reply(String.format(Locale.US, "%06d Cleared", resetFlags));
      resetFlags = 0;
    } else if (request.equals("wks")) {
      reply(String.format(Locale.US, "%+04ddbm,%d", rssi, rssi < weakSignalLimit ? 1 : 0));
    } else if ((m = match("slm(\\d)", request)) != null) {
      mode = m.group(1).equals("1") ? MODE_PASSIVE : MODE_ACTIVITY;
      replyMode();
    } else if (request.equals("clrRec")) {
      stepRecords.clear();
      reply("OK");
    } else if (request.equals("clrDay0")) {
      todaySteps = 0;
      reply("OK");
    } else if (request.equals("clrAcc")) {
      idleRecords.clear();
      reply("OK");
    } else if (request.equals("clrTbl")) {
      tableRevision = 0;
      reply("OK");
    } else if (mode == MODE_PASSIVE && (request.startsWith("dt") || request.startsWith("sld")
               || request.equals("clrSlp") || request.startsWith("stm"))) {
      reply("BUSY");
    } else if ((m = match("dt(\\d{12})", request)) != null) {
      clock = parse("yyMMddHHmmss", m.group(1));
      reply(format("yy-MM-dd,HH:mm:ss", clock));
    } else if (request.equals("sld")) {
      reply(format("yy-MM-dd,HH:mm", sleepStart != null ? sleepStart : clock)
            + String.format(Locale.US, ",%04d", sleepMovements.size()));
    } else if ((m = match("sld(\\d{4})", request)) != null) {
      StringBuilder chunk = new StringBuilder();
      int from = Integer.parseInt(m.group(1));
      for (int i = from; i < from + 5 && i < sleepMovements.size(); i++) {
        chunk.append(i > from ? "," : "").append(String.format(Locale.US, "%03d", sleepMovements.get(i)));
      }
      reply(chunk.toString());
    } else if (request.equals("clrSlp")) {
      sleepStart = null;
      sleepMovements.clear();
      reply("OK");
    } else if ((m = match("stm(\\d)", request)) != null) {
      mode = m.group(1).equals("1") ? MODE_STREAM : MODE_ACTIVITY;
      replyMode();
    } else {
      reply("ERR");
    }
  }

  private void replyMode() {
    reply(String.format(Locale.US, "%02d,%s", mode, notation()));
  }

  private String notation() {
    return mode == MODE_PASSIVE ? "Slp1" : mode == MODE_STREAM ? "Stm0" : "Act0";
  }

  private void replyTimer() {
    long end = timerStart + timerMinutes * 60000L;
    int status;
    long remaining;
    if (clock.getTime() < timerStart) {
      status = 0;
      remaining = timerMinutes;
    } else if (clock.getTime() < end) {
      status = 1;
      remaining = (end - clock.getTime() + 59999L) / 60000L;
    } else {
      status = 2;
      remaining = 0;
    }
    reply(format("yy-MM-dd,HH:mm", new Date(timerStart)));
    reply(String.format(Locale.US, "%04d,%d,%d,%04d", timerMinutes, timerPattern, status, remaining));
  }

  /** The last idle period at least as long as the threshold; none gives the clock and 0. */
  private void replyLastIdle() {
    long[] last = null;
    for (long[] idle : idleRecords) {
      if (idle[1] >= idleThreshold) {
        last = idle;
      }
    }
    reply(String.format(Locale.US, "Idle %03d,%04d", idleThreshold, last != null ? last[1] : 0));
    reply(format("yy-MM-dd,HH:mm", last != null ? new Date(last[0]) : clock));
  }

  private int memoryUsed() {
    int used = 0;
    for (StepBlock block : stepRecords) {
      used += 32 + block.encode().length;
    }
    return used + (pendingSteps != null ? pendingSteps.steps.length : 0) + sleepMovements.size()
           + 8 * idleRecords.size();
  }

  /** Four packets: each the big-endian address and the 16 bytes of memory stored there. */
  private void readMemory(int address) {
    for (int p = 0; p < 4; p++) {
      int at = address + 16 * p;
      byte[] packet = new byte[20];
      packet[0] = (byte) (at >>> 24);
      packet[1] = (byte) (at >>> 16);
      packet[2] = (byte) (at >>> 8);
      packet[3] = (byte) at;
      for (int i = 0; i < 16; i++) {
        packet[4 + i] = memoryByte(at + i);
      }
      replies.add(packet);
    }
  }

  /**
   * Record block n (from 1) starts at 0x33400 + 0x800 * (n - 1): a 16-byte header (date and time
   * fields, activity count), 16 bytes with the payload size in their last four, then the payload;
   * unused memory reads 0xFF.
   */
  private byte memoryByte(int address) {
    int index = (address - RECORD_BASE) / BLOCK_SIZE;
    int offset = (address - RECORD_BASE) % BLOCK_SIZE;
    if (address < RECORD_BASE || index >= stepRecords.size()) {
      return (byte) 0xFF;
    }
    StepBlock block = stepRecords.get(index);
    byte[] payload = block.encode();
    if (offset < 16) {
      String[] time = format("yy,MM,dd,HH,mm,ss", block.start).split(",");
      int[] fields = {0, Integer.parseInt(time[0]), Integer.parseInt(time[1]), Integer.parseInt(time[2]), 0,
          Integer.parseInt(time[3]), Integer.parseInt(time[4]), Integer.parseInt(time[5])};
      if (offset < 8) {
        return (byte) fields[offset];
      }
      return offset < 12 ? (byte) (block.activityCount() >>> (8 * (offset - 8))) : 0;
    }
    if (offset < 32) {
      return offset < 28 ? 0 : (byte) (payload.length >>> (8 * (offset - 28)));
    }
    return offset - 32 < payload.length ? payload[offset - 32] : (byte) 0xFF;
  }

  private void reply(String text) {
    replies.add(text.getBytes(StandardCharsets.US_ASCII));
  }

  private static Matcher match(String regex, String request) {
    Matcher matcher = Pattern.compile(regex).matcher(request);
    return matcher.matches() ? matcher : null;
  }

  private static int[] ints(Matcher m) {
    int[] values = new int[m.groupCount()];
    for (int i = 0; i < values.length; i++) {
      values[i] = Integer.parseInt(m.group(i + 1));
    }
    return values;
  }

  private static SimpleDateFormat utc(String pattern) {
    SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format;
  }

  private static String format(String pattern, Date date) {
    return utc(pattern).format(date);
  }

  private static Date parse(String pattern, String text) {
    try {
      return utc(pattern).parse(text);
    } catch (ParseException e) {
      throw new IllegalArgumentException(e);
    }
  }

  /** One step record: its start and the steps of each minute. */
  private static final class StepBlock {
    final Date start;
    final int[] steps;

    StepBlock(Date start, int[] steps) {
      this.start = start;
      this.steps = steps.clone();
    }

    int activityCount() {
      int total = 0;
      for (int s : steps) {
        total += s;
      }
      return total;
    }

    /** One byte a minute (at most 200); a run of idle minutes is one byte of 200 + its length. */
    byte[] encode() {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      for (int i = 0; i < steps.length; ) {
        int run = 0;
        while (i + run < steps.length && steps[i + run] == 0 && run < 55) {
          run++;
        }
        if (run >= 2) {
          out.write(200 + run);
          i += run;
        } else {
          out.write(Math.min(steps[i], 200));
          i++;
        }
      }
      return out.toByteArray();
    }
  }
}
