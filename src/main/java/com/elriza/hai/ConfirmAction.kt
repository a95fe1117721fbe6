/*
 * Click handler that reads tt's value at click time, hands it to onConfirm, and only then calls
 * onDismiss.
 */
package com.elriza.hai

import androidx.compose.runtime.MutableState

class ConfirmAction(
    private val onConfirm: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val tt: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        onConfirm(tt.value)
        onDismiss()
    }
}
