/*
 * UUIDs of the Cacao GATT profile.
 */
package com.fenrolor.bluetooth.constants

import java.util.UUID

object CharacteristicIds {

    object Service {
        // The service a Cacao device offers
        val SERVICE_UUID: UUID = UUID.fromString("c0ca0001-7e3f-4a1d-9b55-3c2f1e0d0a01")
    }
}
