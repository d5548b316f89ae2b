/*
 * Formats Bluetooth addresses.
 */
package com.fenrolor.bluetooth.callbacks

/**
 * Puts a colon between every two characters: "AABBCCDDEEFF" gives "AA:BB:CC:DD:EE:FF". Colons
 * already present are dropped first, so a formatted address comes back unchanged.
 */
fun transformToAddressWithColon(address: String): String = address
    .replace(":", "")
    .chunked(2)
    .joinToString(":")
