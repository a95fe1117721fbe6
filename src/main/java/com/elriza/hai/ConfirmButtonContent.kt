/*
 * Composable confirm button with a fixed text label, whose click runs a ConfirmAction built from
 * the same callbacks and text state.
 */
package com.elriza.hai

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class ConfirmButtonContent(
    private val onConfirm: (String) -> Unit,
    private val tt: MutableState<String>,
    private val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // remember keeps one ConfirmAction across recompositions and rebuilds it only when
        // onConfirm, tt or onDismiss changes.
        Button(
            onClick = remember(onConfirm, tt, onDismiss) { ConfirmAction(onConfirm, onDismiss, tt) },
            content = { Text("确定") }
        )
    }
}
