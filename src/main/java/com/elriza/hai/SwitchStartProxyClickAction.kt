/*
 * Click callback that opens one of two confirmation dialogs, chosen by the current checked state.
 */
package com.elriza.hai

import androidx.compose.runtime.MutableState

private class SwitchStartProxyClickAction(
    private val checked: MutableState<Boolean>,
    private val showStopDialog: MutableState<Boolean>,
    private val showStartDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // If checked is true, the stop dialog flag is set, otherwise the start flag; checked
        // itself and the other flag stay unchanged.
        if (checked.value) {
            showStopDialog.value = true
        } else {
            showStartDialog.value = true
        }
    }
}
