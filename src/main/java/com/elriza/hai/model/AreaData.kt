/*
 * Mutable tree node holding a name, an initial, checked and tri-state flags, and its child nodes.
 */
package com.elriza.hai.model

import androidx.compose.ui.state.ToggleableState

data class AreaData(
    val id: Long = 0,
    var name: String = "",
    var initial: String = "",
    var checked: Boolean = false,
    var triChecked: ToggleableState = ToggleableState.Off,
    var childer:List<AreaData> = listOf()
)
