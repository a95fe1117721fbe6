/*
 * Callback that ignores its string argument and sets the shared showAboutUs state to false.
 */
package com.elriza.hai

import androidx.compose.runtime.MutableState

private class AboutUsConfirmAction(
    private val showAboutUs: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(it: String) {
        showAboutUs.value = false
    }
}
