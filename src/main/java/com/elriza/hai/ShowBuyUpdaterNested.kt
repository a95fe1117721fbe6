/*
 * Boolean callback that overwrites showBuy with each argument, triggering recomposition of its
 * readers.
 */
package com.elriza.hai

import androidx.compose.runtime.MutableState

class ShowBuyUpdaterNested(
    private val showBuy: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(show: Boolean) {
        showBuy.value = show
    }
}
