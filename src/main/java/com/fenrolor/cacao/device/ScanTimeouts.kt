/*
 * Holds a delay of 10 that only this object can change.
 */
package com.fenrolor.cacao.device

object ScanTimeouts {

    var delay: Long = 10
        private set
}
