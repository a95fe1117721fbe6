/*
 * Sets the shared boolean state to false; extra calls have no effect.
 */
package com.elriza.hai

import androidx.compose.runtime.MutableState

private class UpdateDismissAction(private val showUpdate: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showUpdate.value = false
    }
}
