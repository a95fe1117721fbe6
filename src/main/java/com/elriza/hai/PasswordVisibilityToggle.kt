/*
 * Each call inverts the shared boolean state, so repeated calls alternate it between true and
 * false.
 */
package com.elriza.hai

import androidx.compose.runtime.MutableState

internal class PasswordVisibilityToggle(private val showPass: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showPass.value = !showPass.value
    }
}
