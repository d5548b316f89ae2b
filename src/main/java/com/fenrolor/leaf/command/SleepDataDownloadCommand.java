/*
 * Downloads the passive (sleep) movements. sld answers with the UTC start and the number of
 * minutes stored ("25-03-01,23:10,0007"); the movements are then fetched with sldNNNN (the index
 * of the first minute wanted), up to five per packet ("004,000,012,003,001"). When all minutes
 * are read, onPassiveRecord gets a PassiveRecord from the start with one MovementPerMinute a
 * minute.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.model.MovementPerMinute;
import com.fenrolor.leaf.model.PassiveRecord;
import com.fenrolor.leaf.util.LeafUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;

public class SleepDataDownloadCommand extends LeafCommand {
  private static final Pattern REGEX_HEADER =
      Pattern.compile(LeafUtils.DATE_REGEX + ",(\\d{4})"); // 25-03-01,23:10,0007
  private static final Pattern REGEX_MOVEMENT = Pattern.compile("\\d{3}"); // 004,000,012

  private DateTime start;
  private int minuteCount;
  private final List<MovementPerMinute> movements = new ArrayList<>();

  public SleepDataDownloadCommand(DeviceConnection deviceConnection, LeafListener callback) {
    super(deviceConnection, callback);
  }

  @Override
  public String processData(List<byte[]> data) {
    super.processData(data);
    byte[] d = data.get(0);
    if (start == null) {
      Date date = LeafUtils.extractDate(REGEX_HEADER, 1, d);
      if (date == null) {
        getCallback().onError();
        return null;
      }
      start = new DateTime(date);
      minuteCount = LeafUtils.extractNumber(REGEX_HEADER, 6, d, Integer.class);
    } else {
      int before = movements.size();
      Matcher matcher = REGEX_MOVEMENT.matcher(LeafUtils.decodeAscii(d));
      while (matcher.find() && movements.size() < minuteCount) {
        movements.add(MovementPerMinute.create(start.plusMinutes(movements.size()),
            Integer.parseInt(matcher.group())));
      }
      if (movements.size() == before) {
        getCallback().onError();
        return null;
      }
    }
    if (movements.size() < minuteCount) {
      return String.format("sld%04d", movements.size());
    }
    getCallback().onPassiveRecord(PassiveRecord.create(start, movements));
    return null;
  }

  @Override
  public String commandName() {
    return "sld";
  }
}
