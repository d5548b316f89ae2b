/*
 * Kinds of device the app can pair with.
 */
package com.fenrolor.cacao.device.model

enum class DeviceType {
    LEAF, SPRING, TIME, UNKNOWN
}
