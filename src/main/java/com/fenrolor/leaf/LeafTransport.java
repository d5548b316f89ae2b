/*
 * The byte link to the wearable as LeafConnection uses it: write one request, then read the reply
 * packets (notifications) one at a time, in arrival order. Both calls block.
 */
package com.fenrolor.leaf;

import java.io.IOException;

public interface LeafTransport {

  void write(byte[] request) throws IOException;

  /**
   * @return the next reply packet
   * @throws IOException when no packet arrives
   */
  byte[] read() throws IOException;
}
