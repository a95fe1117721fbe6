/*
 * No-argument callback that sets the shared showAboutUs state to false whenever invoked.
 */
package com.elriza.hai

import androidx.compose.runtime.MutableState

private class AboutUsDismissAction(
    private val showAboutUs: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showAboutUs.value = false
    }
}
