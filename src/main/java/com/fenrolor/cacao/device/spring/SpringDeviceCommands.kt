/*
 * Commands for a Spring device, sent over its open connection.
 */
package com.fenrolor.cacao.device.spring

import com.polidea.rxandroidble.RxBleConnection

class SpringDeviceCommands(val connection: RxBleConnection)
