/*
 * Gives commands a sink for logging sent or received messages and access to the shared command
 * queue.
 */
package com.fenrolor.leaf;

import com.fenrolor.leaf.util.LeafCommandDeQueue;

public interface DeviceConnection {

  void logMessage(Boolean tx, String message);

  LeafCommandDeQueue getCommandQueue();
}
