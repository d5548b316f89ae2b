/*
 * Parses the stored record count from the device reply and reports it through onRecordCount. When
 * pushRecords is set, it also queues one download command per record ahead of any queued work.
 */
package com.fenrolor.leaf.command2;

import com.fenrolor.leaf.command.RecordDownloadCommand;
import com.fenrolor.leaf.command.LeafCommand;
import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.util.LeafUtils;

import java.util.List;
import java.util.regex.Pattern;

/** Reads the number of stored records and, if requested, queues a download command for each of them. */
public class PushRecordsCommand extends LeafCommand {
    /**
     * Group 1 holds the two-digit count, so counts range from 0 to 99; for "03 Rec, 0A1F" it is 3.
     */
    private static final Pattern recordPattern =
            Pattern.compile("(\\d{2})(?: Rec, )(\\w{4})");
    private final Boolean pushRecords;

    public PushRecordsCommand(DeviceConnection device, LeafListener callback, Boolean pushRecords) {
        super(device, callback);
        this.pushRecords = pushRecords;
    }

    @Override
    public String processData(List<byte[]> dataList) {
        super.processData(dataList);
        byte[] data = dataList.get(0);
        Integer recordCount = Integer.valueOf(LeafUtils.extractGroup(recordPattern, 1, data));
        getCallback().onRecordCount(recordCount);
        // pushRecords is unboxed here, so it must not be null.
        if (pushRecords) {
            // push adds each command at the head, so the last one pushed runs first: for a count
            // of 3 the queue begins with downloads 3, 2, 1, and a count of 0 queues nothing.
            for(int i=0; i < recordCount; ++i) {
                getCommandQueue().push(new RecordDownloadCommand(getDevice(), getCallback(), i + 1));
            }
        }
        return null;
    }

    @Override
    public String commandName() {
        return "rec";
    }

    @Override
    public Integer expectedDataCount() {
        return 1;
    }
}
