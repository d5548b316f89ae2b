/*
 * Sets the device clock: dt followed by the UTC time yyMMddHHmmss; a null date means the current
 * time when the request is sent. The device answers with its new time "yy-MM-dd,HH:mm:ss", which
 * is passed to onDateTime.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.util.LeafUtils;

import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class DateTimeCommand extends LeafCommand {
  private static final Pattern REGEX_TIME =
      Pattern.compile(LeafUtils.DATE_REGEX + ":(\\d{2})"); // 25-03-01,08:00:15

  private final Date date;

  public DateTimeCommand(DeviceConnection deviceConnection, LeafListener callback, Date date) {
    super(deviceConnection, callback);
    this.date = date;
  }

  @Override
  public String processData(List<byte[]> data) {
    super.processData(data);
    byte[] d = data.get(0);
    Date minute = LeafUtils.extractDate(REGEX_TIME, 1, d);
    if (minute == null) {
      getCallback().onError();
      return null;
    }
    int seconds = LeafUtils.extractNumber(REGEX_TIME, 6, d, Integer.class);
    getCallback().onDateTime(new Date(minute.getTime() + seconds * 1000L));
    return null;
  }

  @Override
  public String commandName() {
    return "dt" + LeafUtils.formatDate("yyMMddHHmmss", date != null ? date : new Date());
  }
}
