package com.elriza.hai

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elriza.hai.model.MsgCenterResult

class NewHomeActivity : ComponentActivity() {
    /**
     * Must be assigned before the first composition of MsgCenter, which reads its data; otherwise
     * lateinit access throws.
     */
    private lateinit var msgCenterResult: MsgCenterResult

    // Message centre: a header bar with a back image and title, and a scrollable
    // list of messages that opens a dialog with the chosen message's content.
    @Composable
    fun MsgCenter(
        it: PaddingValues, onIndexChange: (Int, Int) -> Unit,
    ) {
        Column {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp)
                    .background(color = Color(0xFF3453F7)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .background(color = Color(0xFF3453F7)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.back),
                    contentDescription = "back",
                    modifier = Modifier.clickable {

                        onIndexChange(0, 0)
                    }
                )
                // This weight and the one after the title share the free width 35:40. For example,
                // 150dp spare gives 70dp before the title and 80dp after it.
                Spacer(modifier = Modifier.weight(0.35f))

                Text(
                    "消息中心",
                    fontSize = 18.sp,
                    color = Color.White
                )
                Spacer(modifier = Modifier.weight(0.4f))


            }
            // These use remember, not rememberSaveable, so an open dialog is lost when the
            // activity is recreated.
            var showMsg by remember { mutableStateOf(false) }
            var showMsgContent by remember { mutableStateOf("") }
            val scrollState = rememberScrollState()
            // Only this row scrolls, so the blue strip and title bar stay fixed above the list.
            Row(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .fillMaxWidth(), horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {



                    // Each message gets one row. Inside this lambda, it is the message, not the
                    // padding parameter. An empty list shows no rows.
                    msgCenterResult.data.forEach {
                        // drawBehind comes before padding, so the border sits under the full row
                        // including its 5dp padding. clickable comes after padding, so that 5dp
                        // margin does not respond to taps.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .drawBehind {
                                    // 绘制底部边框
                                    drawLine(
                                        color = Color.Black, // 边框颜色
                                        start = Offset(0f, size.height), // 起点坐标
                                        end = Offset(size.width, size.height), // 终点坐标
                                        strokeWidth = 2f // 边框宽度
                                    )
                                }
                                .padding(5.dp)
                                .clickable {
                                    // The content goes through strtoHtml once, on tap, and the
                                    // result is kept for the dialog.
                                    showMsgContent = strtoHtml(it.content)
                                    showMsg = true

                                },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(text = it.title)

                        }
                    }
                }
                if (showMsg) {
                    showInputDialog(
                        "消息内容",
                        showMsgContent, false, false,{
                        // Dismissing only hides the dialog. showMsgContent keeps the last text
                        // until the next tap.
                        showMsg = false
                        },{
                    })
                }
            }


        }
    }
}
