/*
 * The one command queue of a device connection. CommandSender adds at the tail; running commands
 * put work at the head with push or addAll(0, ...), so it runs before anything queued earlier. The
 * connection takes commands from the head with poll, one at a time.
 */
package com.fenrolor.leaf.util;

import com.fenrolor.leaf.command.LeafCommand;

import java.util.LinkedList;

public class LeafCommandDeQueue extends LinkedList<LeafCommand> {
}
