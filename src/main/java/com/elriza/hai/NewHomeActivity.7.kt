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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elriza.hai.model.IntegralResult

/**
 * Builds the purchase record screen: an empty top strip, a centred header bar
 * with a back control and title, and a scrollable list of integral records
 * taken from integralResult.
 */
class NewHomeActivity : ComponentActivity() {
    /**
     * Must be assigned before Integral is composed; reading it earlier throws
     * UninitializedPropertyAccessException when the record list is read.
     */
    private lateinit var integralResult: IntegralResult

    @Composable
    fun Integral(it: PaddingValues, onIndexChange: (Int, Int) -> Unit) {
        Column (
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // A 20dp strip in the header colour that sits above the header bar.
            Row (
                modifier = Modifier.fillMaxWidth().height(20.dp).background(Color(0xFF3453F7)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
            }
            Row(
                modifier = Modifier.fillMaxWidth().height(45.dp).background(Color(0xFF3453F7)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically) {
                // Tapping back only reports (0, 0) through onIndexChange; this screen does no
                // navigation itself.
                Image(painter = painterResource(id = R.drawable.back), contentDescription = "back", modifier = Modifier.clickable { onIndexChange(0, 0) })
                // This weight and the one after the title split the leftover width 35:40, so the
                // title sits slightly left of centre. With 150dp spare, 70dp goes before the title
                // and 80dp after.
                Spacer(modifier = Modifier.weight(0.35f))
                Text(text = "购买记录", color = Color.White, fontSize = 18.sp)
                Spacer(modifier = Modifier.weight(0.4f))
            }
            // Remembered so the scroll position survives recomposition.
            val scrollState = rememberScrollState()
            Row(modifier = Modifier.verticalScroll(scrollState).fillMaxWidth()) {
                Column (
                    modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                ) {
                    // Every record is composed at once, not lazily. An empty list leaves only the
                    // two top bars.
                    integralResult.list.forEach {
                        Column (
                            modifier = Modifier.fillMaxSize().drawBehind {
                                // divider line under each record
                                drawLine(Color.LightGray, Offset(0f, size.height), Offset(size.width, size.height))
                            }.padding(5.dp),
                            verticalArrangement = Arrangement.Center) {
                            Text(text = "项目名：${it.projectname}")
                            Text(text = "花费金币：${it.integral}")
                            Text(text = "原始金币：${it.oldintegral}")
                            Text(text = "剩余金币：${it.newintegral}")
                            Text(text = "详情：${it.content}")
                        }
                    }
                }
            }
        }
    }
}
