package com.elriza.hai

import androidx.compose.runtime.MutableState

private class NewHomeActivityMy1381(
    private val showAboutUs: MutableState<Boolean>
) : () -> Unit {
    /**
     * Every call hides about-us by writing false to the shared state.
     */
    override fun invoke() {
        showAboutUs.value = false
    }
}
