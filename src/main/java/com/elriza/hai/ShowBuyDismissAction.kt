/*
 * Sets the shared boolean state to false; calling again changes nothing.
 */
package com.elriza.hai

import androidx.compose.runtime.MutableState

private class ShowBuyDismissAction(private val showBuy: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showBuy.value = false
    }
}
