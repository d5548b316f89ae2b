/*
 * Marks a message that can be dispatched to its handler.
 */
package com.fenrolor.cqrs.common;

public interface Dispatchable {
}
