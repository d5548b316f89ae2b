/*
 * Static helpers the commands share: ASCII decoding of reply packets, regular-expression lookups
 * on them, and the date and integer decoding of the binary record packets. Device times are UTC.
 */
package com.fenrolor.leaf.util;

import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LeafUtils {

  public static final TimeZone UTC_TIME_ZONE = TimeZone.getTimeZone("UTC");
  /**
   * A device time in replies, yy-MM-dd,HH:mm (UTC), as five groups for extractDate.
   */
  public static final String DATE_REGEX = "(\\d{2})-(\\d{2})-(\\d{2}),(\\d{2}):(\\d{2})";

  private LeafUtils() {
  }

  /**
   * The packet as US-ASCII text, every byte kept (trailing CR/LF included).
   */
  public static String decodeAscii(byte[] data) {
    return new String(data, StandardCharsets.US_ASCII);
  }

  /**
   * Whether the pattern occurs anywhere in the packet text.
   */
  public static boolean matches(Pattern pattern, byte[] data) {
    return pattern.matcher(decodeAscii(data)).find();
  }

  /**
   * The group of the first occurrence of the pattern, or null when it does not occur.
   */
  public static String extractGroup(Pattern pattern, int group, byte[] data) {
    Matcher matcher = pattern.matcher(decodeAscii(data));
    return matcher.find() ? matcher.group(group) : null;
  }

  /**
   * The group parsed as a number of the given type (Integer or Long), or null when the pattern
   * does not occur.
   */
  public static <T> T extractNumber(Pattern pattern, int group, byte[] data, Class<T> type) {
    String text = extractGroup(pattern, group, data);
    if (text == null) {
      return null;
    }
    if (type == Integer.class) {
      return type.cast(Integer.valueOf(text));
    }
    if (type == Long.class) {
      return type.cast(Long.valueOf(text));
    }
    throw new IllegalArgumentException("Unsupported number type " + type.getName());
  }

  /**
   * "1" gives true and any other digit false; null when the pattern does not occur.
   */
  public static Boolean extractBoolean(Pattern pattern, int group, byte[] data) {
    String text = extractGroup(pattern, group, data);
    return text == null ? null : "1".equals(text);
  }

  /**
   * A UTC date from device fields: a two-digit year of the 2000s and a month counted from 1.
   */
  public static Date makeDate(int year, int month, int day, int hour, int minute, int second) {
    Calendar calendar = Calendar.getInstance(UTC_TIME_ZONE);
    calendar.clear();
    calendar.set(2000 + year, month - 1, day, hour, minute, second);
    return calendar.getTime();
  }

  /**
   * The DATE_REGEX groups starting at firstGroup as a UTC date, or null when the pattern does not
   * occur.
   */
  public static Date extractDate(Pattern pattern, int firstGroup, byte[] data) {
    Matcher matcher = pattern.matcher(decodeAscii(data));
    if (!matcher.find()) {
      return null;
    }
    int[] fields = new int[5];
    for (int i = 0; i < 5; i++) {
      fields[i] = Integer.parseInt(matcher.group(firstGroup + i));
    }
    return makeDate(fields[0], fields[1], fields[2], fields[3], fields[4], 0);
  }

  /**
   * The date in UTC in the given SimpleDateFormat pattern, for request fields.
   */
  public static String formatDate(String format, Date date) {
    SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
    dateFormat.setTimeZone(UTC_TIME_ZONE);
    return dateFormat.format(date);
  }

  /**
   * UTC midnight of the date's day plus the given minutes.
   */
  public static Date addMinutesToDayStart(Date date, int minutes) {
    Calendar calendar = Calendar.getInstance(UTC_TIME_ZONE);
    calendar.setTime(date);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    calendar.add(Calendar.MINUTE, minutes);
    return calendar.getTime();
  }

  /**
   * length bytes (1 to 4) from offset as a signed int in the given byte order.
   */
  public static int readInt(byte[] data, int offset, int length, ByteOrder order) {
    int value = 0;
    for (int i = 0; i < length; i++) {
      int index = order == ByteOrder.BIG_ENDIAN ? offset + i : offset + length - 1 - i;
      value = (value << 8) | (data[index] & 0xFF);
    }
    int unused = 32 - 8 * length;
    return (value << unused) >> unused;
  }

  public static int readInt(byte[] data, ByteOrder order) {
    return readInt(data, 0, data.length, order);
  }
}
