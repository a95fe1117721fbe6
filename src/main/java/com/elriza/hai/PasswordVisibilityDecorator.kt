/*
 * Decorates a text field with a visibility icon pinned to its right edge. The icon reads showPass
 * on each composition to choose Visibility or VisibilityOff. A click runs a
 * PasswordVisibilityToggle built from the same state. Because showPass is Compose state, any
 * change to it recomposes the decoration.
 */
package com.elriza.hai

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class PasswordVisibilityDecorator(
    private val showPass: MutableState<Boolean>
) : TextFieldDecorator {
    @Composable
    override fun Decoration(innerTextField: @Composable (() -> Unit)) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // The 48dp end padding equals the icon's required size, so the text stops before it
            // reaches the icon.
            Box(modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 16.dp, end = 48.dp)
            ) {
                innerTextField()
            }
            // A 48dp box minus 16dp of padding on each side leaves a 16dp glyph. clickable is
            // applied after the padding, so it covers that inner area.
            Icon(
                imageVector = if (showPass.value)
                    Icons.Filled.Visibility
                else Icons.Filled.VisibilityOff,
                contentDescription = "Toggle password visibility",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .requiredSize(48.dp)
                    .padding(16.dp)
                    .clickable(onClick = remember(showPass) { PasswordVisibilityToggle(showPass) })
            )
        }
    }
}
