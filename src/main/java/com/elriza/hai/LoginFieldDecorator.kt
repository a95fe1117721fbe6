/*
 * Lays out a text field's editable content inside a full-width box, placing it at the start edge
 * with padding on both sides.
 */
package com.elriza.hai

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private object LoginFieldDecorator : TextFieldDecorator {
    @Composable
    override fun Decoration(innerTextField: @Composable () -> Unit) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The align(CenterStart) modifier overrides the outer TopStart for this child, and the
            // 48.dp end padding reserves space that the inner text never enters.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 16.dp, end = 48.dp)
            ) {
                innerTextField()
            }
        }
    }
}
