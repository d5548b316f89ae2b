/*
 * Runs the command queue against the wearable. device(listener) gives the LeafDevice whose calls
 * fill the queue; drain() then takes one command at a time from the head, sends its commandName(),
 * reads expectedDataCount() packets and passes them to processData, sends a returned follow-up
 * request for the same command the same way, and only after that takes the next command, so the
 * work a command puts at the head runs next. Every request and packet is logged through
 * logMessage. A command whose link fails or whose reply cannot be parsed is logged and dropped,
 * and the queue goes on. drain() works on the calling thread: queue and drain on one thread, off
 * the main thread.
 */
package com.fenrolor.leaf;

import com.fenrolor.leaf.command.LeafCommand;
import com.fenrolor.leaf.util.LeafCommandDeQueue;
import com.fenrolor.leaf.util.LeafUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LeafConnection implements DeviceConnection {
  private static final int LOG_SIZE = 500;

  private final LeafCommandDeQueue queue = new LeafCommandDeQueue();
  private final LeafTransport transport;
  private final LinkedList<String> log = new LinkedList<>();
  private boolean draining;

  public LeafConnection(LeafTransport transport) {
    this.transport = transport;
  }

  /**
   * A LeafDevice whose commands go to this connection's queue and report to the listener.
   */
  public LeafDevice device(LeafListener listener) {
    return new CommandSender(this, listener);
  }

  @Override
  public LeafCommandDeQueue getCommandQueue() {
    return queue;
  }

  /**
   * Keeps the last LOG_SIZE messages, sent ones marked "> " and received ones "< ".
   */
  @Override
  public synchronized void logMessage(Boolean tx, String message) {
    log.add((tx ? "> " : "< ") + message);
    if (log.size() > LOG_SIZE) {
      log.removeFirst();
    }
  }

  public synchronized List<String> messages() {
    return new ArrayList<>(log);
  }

  /**
   * Runs queued commands until the queue is empty. A call made while draining (for example from a
   * listener) returns at once; the running drain picks up what was queued.
   */
  public synchronized void drain() {
    if (draining) {
      return;
    }
    draining = true;
    try {
      LeafCommand command;
      while ((command = queue.poll()) != null) {
        run(command);
      }
    } finally {
      draining = false;
    }
  }

  private void run(LeafCommand command) {
    try {
      String request = command.commandName();
      while (request != null) {
        logMessage(true, request);
        transport.write(request.getBytes(StandardCharsets.US_ASCII));
        List<byte[]> packets = new ArrayList<>();
        for (int i = 0; i < command.expectedDataCount(); i++) {
          byte[] packet = transport.read();
          logMessage(false, printable(packet));
          packets.add(packet);
        }
        request = command.processData(packets);
      }
    } catch (IOException | RuntimeException e) {
      logMessage(false, "failed " + command.getClass().getSimpleName() + ": " + e);
    }
  }

  /**
   * Text packets as they are (line ends shown as \r, \n), binary ones in hex.
   */
  private static String printable(byte[] packet) {
    for (byte b : packet) {
      if ((b < 0x20 || b > 0x7e) && b != '\r' && b != '\n') {
        StringBuilder hex = new StringBuilder("0x");
        for (byte x : packet) {
          hex.append(String.format("%02X", x & 0xFF));
        }
        return hex.toString();
      }
    }
    return LeafUtils.decodeAscii(packet).replace("\r", "\\r").replace("\n", "\\n");
  }
}
