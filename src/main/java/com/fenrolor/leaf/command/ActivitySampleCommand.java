/*
 * Reads the device's idle records. idl answers with the record count ("03 Idle"); each record is
 * then fetched with idlNN (its index) and answered as "yy-MM-dd,HH:mm,MMMM": the UTC start and
 * the minutes spent idle. When all are read, onIdleRecords gets them in device order.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.model.TimeCount;
import com.fenrolor.leaf.util.LeafUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.joda.time.DateTime;

public class ActivitySampleCommand extends LeafCommand {
  private static final Pattern REGEX_COUNT = Pattern.compile("(\\d{2})(?: Idle)"); // 03 Idle
  private static final Pattern REGEX_RECORD =
      Pattern.compile(LeafUtils.DATE_REGEX + ",(\\d{4})"); // 25-03-01,13:05,0042

  private Integer count;
  private final List<TimeCount> records = new ArrayList<>();

  public ActivitySampleCommand(DeviceConnection deviceConnection, LeafListener callback) {
    super(deviceConnection, callback);
  }

  @Override
  public String processData(List<byte[]> data) {
    super.processData(data);
    byte[] d = data.get(0);
    if (count == null) {
      count = LeafUtils.extractNumber(REGEX_COUNT, 1, d, Integer.class);
      if (count == null) {
        getCallback().onError();
        return null;
      }
    } else {
      Date start = LeafUtils.extractDate(REGEX_RECORD, 1, d);
      if (start == null) {
        getCallback().onError();
        return null;
      }
      records.add(TimeCount.create(new DateTime(start),
          LeafUtils.extractNumber(REGEX_RECORD, 6, d, Integer.class)));
    }
    if (records.size() < count) {
      return String.format("idl%02d", records.size());
    }
    getCallback().onIdleRecords(records);
    return null;
  }

  @Override
  public String commandName() {
    return "idl";
  }
}
