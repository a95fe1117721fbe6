/*
 * Wraps a Boolean MutableState as a callback that stores each value it receives.
 */
package com.elriza.hai

import androidx.compose.runtime.MutableState

class CheckedUpdater(
    private val checked: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        checked.value = value
    }
}
