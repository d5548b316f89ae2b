/*
 * Reads the device's mode reply and, when other commands were handed in, splices them into the
 * front of the shared command queue so they run next. The constructor only stores the commands;
 * the mode is known, and the queue changes, only once processData gets the single expected reply
 * line. In passive monitoring the batch is wrapped in sleep mode commands: one built with false
 * goes first and, when asked, one built with true goes last.
 */
package com.fenrolor.leaf.command2;

import com.fenrolor.leaf.command.LeafCommand;
import com.fenrolor.leaf.command.SleepModeCommand;
import com.fenrolor.leaf.DeviceConnection;
import com.fenrolor.leaf.LeafListener;
import com.fenrolor.leaf.model.OperationMode;
import com.fenrolor.leaf.util.LeafUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Retrieves the current operation mode in effect.
 * If pending commands were given, they are put at the front of the command queue; in passive monitoring
 * mode a sleep mode command is queued before them and, if requested, another one after them.
 */
public class ModeCommand extends LeafCommand {
    /**
     * Group 1 is the two-digit mode code, which must be followed by a comma and a word; for a
     * reply starting "01,..." group 1 is "01", which Integer.valueOf turns into 1.
     */
    private static final Pattern modePattern = Pattern.compile("(\\d{2})(?:,[\\w\\(\\)]+)");
    private final LinkedList<LeafCommand> pendingCommands = new LinkedList<>();
    /**
     * Unboxed only in the passive branch with pending commands, so it may be null elsewhere but
     * must be set there.
     */
    private final Boolean resumePassiveMode;

    public ModeCommand(DeviceConnection device, LeafListener callback, Boolean resumePassiveMode, LeafCommand... commands) {
        super(device, callback);
        if (commands != null) {
            Collections.addAll(pendingCommands, commands);
        }
        this.resumePassiveMode = resumePassiveMode;
    }

    @Override
    public String processData(List<byte[]> dataList) {
        super.processData(dataList);
        // Codes other than 0, 1 and 99 make valueFromDeviceCode throw IllegalArgumentException out
        // of this method before the queue is touched.
        OperationMode activeMode = OperationMode.valueFromDeviceCode(
                Integer.valueOf(LeafUtils.extractGroup(modePattern, 1, dataList.get(0))));
        if (!pendingCommands.isEmpty()) {
            switch (activeMode) {
                case PASSIVE_MONITOR:{
                    pendingCommands.push(new SleepModeCommand(getDevice(), getCallback(), false));
                    if (resumePassiveMode) {
                        pendingCommands.add(new SleepModeCommand(getDevice(), getCallback(), true));
                    }
                    break;
                }
            }
            // Inserting at index 0 keeps the batch order and puts all of it ahead of commands
            // already queued; for a passive device with pending [A, B] and resumePassiveMode true, the
            // queue then starts with sleep(false), A, B, sleep(true).
            getCommandQueue().addAll(0, pendingCommands);
        }
        return null;
    }

    @Override
    public String commandName() {
        return "m";
    }

    @Override
    public Integer expectedDataCount() {
        return 1;
    }
}
