package com.elriza.hai

import androidx.compose.runtime.MutableState

private class NewHomeActivitySwitchStartProxy21(
    private val checked: MutableState<Boolean>,
    private val showCan: MutableState<Boolean>,
    private val showCon: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Sets exactly one of the two flags to true, based on the current checked state, and
        // leaves checked unchanged.
        if (checked.value) {
            showCan.value = true
        } else {
            showCon.value = true
        }
    }
}
