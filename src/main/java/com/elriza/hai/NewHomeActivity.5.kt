package com.elriza.hai

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class NewHomeActivity : ComponentActivity() {

    private  var curDevId = -1

    @Composable
    fun MsgRow(
        k: String,
        v: String,
    ){
        Row(
            modifier = Modifier.padding(5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(text = k, color = Color.Gray, fontSize = 15.sp)
            // Takes all leftover width, so the value is pushed to the row's far end, away from the
            // key.
            Spacer(Modifier.weight(1f))
            Text(text = v, fontSize = 16.sp)
        }
    }


    @Composable
    fun BackLogDialog(
        onDismiss: () -> Unit,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        title: String,
        text: String,
        confirmBtn:String = "确定",
        cancelBtn:String = "取消"
    ) {
        androidx.compose.material3.AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onConfirm) {
                    Text(text = confirmBtn)
                }
            },
            modifier = Modifier.scale(0.7f),
            dismissButton = {
                TextButton(onClick = onCancel) {
                    Text(text = cancelBtn)
                }
            },
            title = {
                Text(text = title)
            },
            text = {
                Text(text = text)
            }
        )
    }


    fun backLog() {
        // Back to the same -1 the field starts with, so no earlier device stays selected after
        // logging out.
        curDevId = -1
        //停止代理
        if (V2raySDK.isRunning().value == true) {
            // Comparing with == true lets a null value count as not running.
            stopProxy()
        }
        val intent = Intent(this, NewLoginActivity::class.java)
        // Sent as the string "true", not a Boolean, so the reader must fetch it as a String.
        intent.putExtra("cancel", "true")
        startActivity(intent)
    }

}
