package com.elriza.hai

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elriza.hai.common.Utils
import com.elriza.hai.model.IP

class NewHomeActivity : ComponentActivity() {
    /**
     * This must be assigned before Home first composes, because the account row reads it during
     * composition. Reading it unassigned throws UninitializedPropertyAccessException.
     */
    private lateinit var mobile: String
    private var project = ""
    private var expireTime = ""
    private var localIp: IP = IP()
    private var ip = IP()
    private var type = ""


    /**
     * Draws the home screen from this activity's fields and from m. Because m is a snapshot map,
     * writing "onlineDevs" or "allDevs" recomposes the parts that read them. The plain fields are
     * not observed, so assigning them after the first composition updates nothing on screen.
     */
    @Composable
    fun Home(
        it: PaddingValues,
        onIndexChange: (Int, Int) -> Unit,
        m: SnapshotStateMap<String, Any>
    ) {
        // This survives recomposition but not a configuration change, since remember does not save
        // across activity recreation. An open dialog closes on rotation.
        val openBackLogDialog = remember { mutableStateOf(false) }
        // Show the proxy IP while the proxy runs, otherwise the local one
        val showIp = if (V2raySDK.isRunning().value == true) {
            remember {
                mutableStateOf(ip)
            }
        } else {
            remember {
                mutableStateOf(localIp)
            }
        }
        Column {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp)
                    .background(Color.White),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(id = R.drawable.home_back),
                    contentDescription = "logBack",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize(),
                )
                Column(modifier = Modifier.fillMaxWidth().padding(10.dp)) {
                    Spacer(modifier = Modifier.height(10.dp))
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.quit_log),
                            contentDescription = "quit_log",
                            modifier = Modifier
                                .size(30.dp)
                                .clickable(
                                    onClick = { openBackLogDialog.value = true }
                                )
                        )
                        // Confirm hides the dialog first and then finishes this activity. Dismiss
                        // and cancel only hide it.
                        if (openBackLogDialog.value) {
                            BackLogDialog(
                                onDismiss = { openBackLogDialog.value = false },
                                onConfirm = {
                                    openBackLogDialog.value = false
                                    this@NewHomeActivity.finish()
                                },
                                onCancel = { openBackLogDialog.value = false },
                                title = "警告",
                                text = "确认要返回登录界面吗，这会断开已有的链接。",
                            )
                        }
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(id = R.drawable.quit_log2),
                            contentDescription = "quit_log",
                            modifier = Modifier.size(30.dp)
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    Row(
                        modifier = Modifier.height(60.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.logo),
                            contentDescription = "logo",
                            contentScale = ContentScale.Fit,
                            modifier = Modifier
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        Column {
                            Spacer(modifier = Modifier.weight(1f))
                            Button(
                                onClick = {},
                                modifier = Modifier.size(110.dp, 25.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = Color(0xFFFFFFFF),
                                    contentColor = Color(0xFF3453F7)
                                ),
                                contentPadding = PaddingValues(0.dp),
                                content = { Text(text = "${m["onlineDevs"]}") }
                            )
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(12.dp))
            Surface(
                modifier = Modifier.padding(horizontal = 20.dp),
                shape = RoundedCornerShape(8.dp),
                shadowElevation = 8.dp,
            ) {
                Column(
                    modifier = Modifier
                        .padding(15.dp)
                        .height(250.dp)
                        .width(300.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.local),
                            contentDescription = "local",
                        )
                        Spacer(modifier = Modifier.width(20.dp))
                        Column {
                            Text(
                                text = Utils.parseIp(showIp.value.ip),
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Text(
                                text = "${showIp.value.areaname}${showIp.value.cityname}",
                                color = Color.Gray,
                                fontSize = 15.sp
                            )
                        }
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(id = R.drawable.cur_ip),
                            contentDescription = "curIp"
                        )
                    }
                    Spacer(modifier = Modifier.height(5.dp))
                    MsgRow(k = "账户", v = mobile)
                    MsgRow(k = "项目", v = project)
                    MsgRow(k = "到期时间", v = expireTime)
                    // This shows allDevs/onlineDevs, for example "10/3". Either missing key
                    // appears as "null" in its place.
                    MsgRow(k = "授权", v = "${m["allDevs"]}/${m["onlineDevs"]}")
                    MsgRow(k = "套餐类型", v = type)
                    // A new IP goes only into the state held by whichever branch above is active.
                    SwitchStartProxy(
                        onIpChange = { newIp -> showIp.value = newIp }
                    )
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // This flag is remembered per position in this Row and is reset on activity
                // recreation, like openBackLogDialog.
                var showExchange by remember { mutableStateOf(false) }
                Surface(
                    modifier = Modifier.padding(horizontal = 20.dp)
                        .clickable(onClick = { showExchange = true })
                        .width(140.dp).height(50.dp),
                    shape = RoundedCornerShape(8.dp),
                    shadowElevation = 8.dp,
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.change),
                            contentDescription = "123",
                            modifier = Modifier.size(30.dp),
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        Text(text = "一键切换", color = Color.Black)
                    }
                    // Confirm and dismiss both just clear the flag, which removes the dialog from
                    // composition.
                    if (showExchange) {
                        showInputDialog(
                            title = "提示",
                            t = "确定要切换代理吗？",
                            isInput = false,
                            needDisMiss = false,
                            onConfirm = { showExchange = false },
                            onDismiss = { showExchange = false }
                        )
                    }
                }
                Surface(
                    modifier = Modifier.padding(horizontal = 20.dp)
                        .clickable(onClick = { onIndexChange(1, 0) })
                        .width(150.dp).height(50.dp),
                    shape = RoundedCornerShape(8.dp),
                    shadowElevation = 8.dp,
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.index),
                            contentDescription = "123",
                            modifier = Modifier.size(30.dp),
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        Text(text = "是否优质节点", color = Color.Black)
                    }
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "禁止：博彩、虚拟币、支付、违规违法类业务", color = Color.Gray)
            }
        }
    }
}
