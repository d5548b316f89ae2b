/*
 * Downloads one block of step records and turns it into a StepRecord. commandName asks for the
 * block's start address. processData may run several times and keeps its state in fields: the
 * first packet carries a header with the start time and activity count, a later packet gives the
 * payload size, and the packets after that are copied into a buffer. While the buffer is still
 * short, it returns a read command for the next address. Once the buffer is full, it decodes one
 * byte per minute and passes the record to onStepRecord.
 */
package com.fenrolor.leaf.command;

import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.model.StepRecord;
import com.fenrolor.leaf.model.StepsPerMinute;
import com.fenrolor.leaf.util.LeafUtils;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class RecordDownloadCommand extends LeafCommand {
  /**
   * Used as the address of block 1. Each further block starts BLOCK_SIZE (0x800, which is 2048)
   * bytes later, and BLOCK_SIZE is also the largest payload size accepted.
   */
  private static final Integer RECORD_BASE_ADDRESS = 0x00033400;
  private static final Integer BLOCK_SIZE = 0x00000800;
  private static final Integer HEADER_SIZE = 14;
  /**
   * Every packet starts with a four-byte big-endian address, and header fields and payload bytes
   * are read from after it.
   */
  private static final Integer PAYLOAD_OFFSET = 4;
  private Integer blockAddress;
  private byte[] buffer = null;
  /**
   * Counts the payload bytes copied so far. This field and buffer persist across processData
   * calls, so later calls keep filling the same buffer.
   */
  private Integer bufferFill = 0;
  private Integer blockIndex;
  private Date startDate;
  private Integer activityCount;
  /**
   * Minutes since midnight of the header time, so 07:45 gives 465; it advances during decoding to
   * place each entry.
   */
  private Integer minuteOffset = 0;

  public RecordDownloadCommand(DeviceConnection deviceConnection, LeafListener callback, Integer blockIndex) {
    super(deviceConnection, callback);
    this.blockIndex = blockIndex;
  }

  @Override
  public String processData(List<byte[]> data) {
    super.processData(data);

    for (int i = 0; i < data.size(); i++) {
      byte d[] = data.get(i);
      if (buffer == null) {
        if (i == 0) {
          // first data packet!
          int year = d[PAYLOAD_OFFSET + 1] & 0xFF;
          int month = d[PAYLOAD_OFFSET + 2] & 0xFF;
          int day = d[PAYLOAD_OFFSET + 3] & 0xFF;
          int hour = d[PAYLOAD_OFFSET + 5] & 0xFF;
          int minute = d[PAYLOAD_OFFSET + 6] & 0xFF;
          int second = d[PAYLOAD_OFFSET + 7] & 0xFF;

          minuteOffset = (hour * 60) + minute;
          startDate = LeafUtils.makeDate(year, month, day, hour, minute, second);
          // The activity count is four little-endian bytes at payload offset 8, which are packet
          // bytes 12 to 15.
          activityCount = LeafUtils.readInt(d, PAYLOAD_OFFSET + 8, 4, ByteOrder.LITTLE_ENDIAN);
        } else {
          // When no buffer exists yet and the packet is not the first in this call, it supplies
          // the payload size from packet bytes 16 to 19; this packet's own bytes are not copied
          // into the buffer.
          Integer size = LeafUtils.readInt(d, PAYLOAD_OFFSET + 12, 4, ByteOrder.LITTLE_ENDIAN);
          // An end marker returns null with no callback, so the listener hears nothing for this
          // block.
          if (isEndMarker(size))
            return null;
          // A size outside 0 to 2048 reports onError and stops here, so no buffer is allocated for
          // it.
          if (size < 0 || size > BLOCK_SIZE) {
            this.getCallback().onError();
            return null;
          }
          buffer = new byte[size];
          bufferFill = 0;
        }
      } else {
        int bufferEnd = PAYLOAD_OFFSET;
        // output data
        while (bufferEnd < d.length && bufferFill < buffer.length) {
          buffer[bufferFill++] = d[bufferEnd++];
        }
      }
      // Updated for every packet, so after the loop it holds the address of the last packet
      // processed.
      blockAddress = LeafUtils.readInt(d, 0, PAYLOAD_OFFSET, ByteOrder.BIG_ENDIAN);

    }
    if (bufferFill < buffer.length) {
      Integer address = blockAddress + 16;
      // Requests the next read at 16 past the last packet's address; for example, a last address
      // of 0x00033430 gives r0x00033440.
      return String.format("r0x%08X", address);
    } else {
      // we're done!
      List<StepsPerMinute> list = new ArrayList<StepsPerMinute>();

      for (int i = 0; i < buffer.length; i++) {
        int value = buffer[i] & 0xFF;
        // Starting at minute 600, the bytes 12, 203, 0 add an entry of 12 at minute 600 and an
        // entry of 0 at minute 604. After the first entry the offset is 601, 203 skips three
        // minutes to 604, and the offset ends at 605.
        if (value <= 200) {
          Date date = LeafUtils.addMinutesToDayStart(startDate, minuteOffset);
          list.add(StepsPerMinute.create(new DateTime(date), value));

          minuteOffset++;
        } else {
          // values above 200 skip (value - 200) minutes
          minuteOffset += (value - 200);
        }
      }
      this.getCallback().onStepRecord(StepRecord.create(
          new DateTime(startDate), activityCount, list));
    }
    return null;
  }

  private boolean isEndMarker(int size) {
    return size == LeafUtils.readInt(new byte[] { (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff }, ByteOrder.LITTLE_ENDIAN);
  }

  @Override
  public String commandName() {
    // blockIndex counts from 1 here: block 1 reads r0x00033400 and block 3 reads r0x00034400.
    return String.format("r0x%08X", RECORD_BASE_ADDRESS + BLOCK_SIZE * (blockIndex - 1));
  }

  @Override
  public Integer expectedDataCount() {
    return 4;
  }
}
