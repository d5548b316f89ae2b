/*
 * State of the link to a paired device.
 */
package com.fenrolor.cacao.device

import com.fenrolor.cacao.device.spring.SpringDeviceCommands

sealed class DeviceConnectionState {

    // Connected, with the commands for the device and whether it offers the Cacao service
    data class Connected(val commands: SpringDeviceCommands, val hasCacaoService: Boolean) : DeviceConnectionState()
}
