/*
 * One event of a sync file block: when it happened (epoch milliseconds) and its value. Plain
 * fields, so Gson reads and writes it without an adapter of its own.
 */
package com.fenrolor.event;

public final class TimedEvent {

  private final long time;
  private final int value;

  public TimedEvent(long time, int value) {
    this.time = time;
    this.value = value;
  }

  public long getTime() {
    return time;
  }

  public int getValue() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    TimedEvent that = (TimedEvent) o;
    return time == that.time && value == that.value;
  }

  @Override
  public int hashCode() {
    return 31 * Long.valueOf(time).hashCode() + value;
  }

  @Override
  public String toString() {
    return "TimedEvent{time=" + time + ", value=" + value + '}';
  }
}
