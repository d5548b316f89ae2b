/*
 * Errors raised when connecting to a paired device.
 */
package com.fenrolor.cacao.device.model

sealed class DeviceError : Exception() {

    // A known device type that this connection does not handle
    object UnsupportedDeviceType : DeviceError()

    // A device whose type is not known
    object UnexpectedDeviceType : DeviceError()
}
