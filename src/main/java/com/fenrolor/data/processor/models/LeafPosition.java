/*
 * Where the Leaf was worn while its data was recorded.
 */
package com.fenrolor.data.processor.models;

public enum LeafPosition {
    WRIST, NECK, POCKET
}
