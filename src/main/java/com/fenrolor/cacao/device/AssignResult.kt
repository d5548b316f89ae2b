/*
 * Outcome of an assignment: a device id or the failure's Throwable.
 */
package com.fenrolor.cacao.device

sealed class AssignResult {

    data class Ok(val deviceId: String) : AssignResult()

    data class Error(val error: Throwable) : AssignResult()
}
