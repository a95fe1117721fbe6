package com.elriza.hai

import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elriza.hai.bean.Socks5Config
import com.elriza.hai.common.Constant

class NewHomeActivity : ComponentActivity() {
    internal var lastUi = Constant.HOME_UI
    internal val socks5Config = Socks5Config()

    @Composable
    fun HomeContent() {
        // Index 3 is past the three bottom tabs (0..2), so no bottom item shows as selected at
        // first.
        var selectedTab by remember { mutableIntStateOf(3) }
        // 切换页面时记录上一个页面
        val onIndexChange: (Int, Int) -> Unit = { lastI, newI ->
            selectedTab = newI
            lastUi = lastI
        }
        // Starts with onlineMin at 0. Device writes keys through onShowMapChange, and Home and My
        // read the same map, so a write recomposes them.
        val showMap = remember { mutableStateMapOf<String, Any>("onlineMin" to 0) }
        val onShowMapChange: (String, Any) -> Unit = { key, value -> showMap[key] = value }
        var hideBottomBar by remember { mutableStateOf(false) }
        var expireDialog by remember { mutableStateOf(false) }
        var expireMessage by remember { mutableStateOf("") }

        // While expireDialog is true, this block runs on every recomposition, not once.
        if (expireDialog) {
            // Stopping first means the restart picks up the current socks5Config.
            if (V2raySDK.isRunning().value == true) {
                // 代理运行中时重启代理
                stopProxy(true)
                startProxy(socks5Config)
            }
            // Confirm closes the dialog and then calls backLog; dismiss only closes it.
            showInputDialog("警告", expireMessage, false, false,
                { expireDialog = false; backLog() },
                { expireDialog = false }
                )
        }

        // tabs, tabIcons and selectedTabIcons are read by the same index, so they must keep equal
        // length and order.
        val tabs = listOf("沧海加速", "地区选择", "我的")
        val tabIcons = listOf(
            painterResource(id = R.drawable.icon1),
            painterResource(id = R.drawable.icon2),
            painterResource(id = R.drawable.icon3)
        )
        val selectedTabIcons = listOf(
            painterResource(id = R.drawable.icon1_sel1),
            painterResource(id = R.drawable.icon2_sel),
            painterResource(id = R.drawable.icon3_sel)
        )

        // The offsets equal the bar's own height, so it slides fully off the bottom edge in 300
        // ms.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            bottomBar = {
                AnimatedVisibility(
                    visible = !hideBottomBar,
                    enter = slideInVertically(
                        animationSpec = tween(durationMillis = 300),
                        initialOffsetY = { it }
                    ),
                    exit = slideOutVertically(
                        animationSpec = tween(durationMillis = 300),
                        targetOffsetY = { it }
                    )
                ) {
                    NavigationBar(containerColor = Color.White, tonalElevation = 8.dp) {
                        tabs.forEachIndexed { index, title ->
                            val selected = selectedTab == index
                            // A bottom-bar tap sets selectedTab directly and leaves lastUi
                            // unchanged; only the screens' callbacks record the previous page.
                            NavigationBarItem(
                                selected = selected,
                                onClick = { selectedTab = index },
                                icon = {
                                    Image(
                                        painter = if (selected) selectedTabIcons[index] else tabIcons[index],
                                        contentDescription = title,
                                        modifier = Modifier.size(24.dp)
                                    )
                                },
                                label = {
                                    Text(
                                        text = title,
                                        fontSize = 12.sp,
                                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                                        color = if (selected) Color(0xFF1677FF) else Color(0xFF888888)
                                    )
                                },
                                alwaysShowLabel = true
                            )
                        }
                    }
                }
            },
            content = { contentPadding ->
                // 主内容区
                when (selectedTab) {
                    // Screens report a switch as (previous, new); the previous index goes into
                    // lastUi.
                    Constant.HOME_UI -> Home(contentPadding, { lastI, newI -> onIndexChange(lastI, newI) }, showMap)
                    Constant.AREA_UI -> Area(contentPadding, { lastI, newI -> onIndexChange(lastI, newI) })
                    Constant.MY_UI -> My(contentPadding, { lastI, newI -> onIndexChange(lastI, newI) }, showMap)
                    // Only Device can hide the bottom bar, raise the expire dialog or write to
                    // showMap.
                    Constant.DEVICE_UI -> Device(contentPadding, { lastI, newI -> onIndexChange(lastI, newI) },
                        { hide -> hideBottomBar = hide },
                        { show, msg -> expireDialog = show; expireMessage = msg },
                        { key, value -> onShowMapChange(key, value) })
                    Constant.MSG_CENTER_UI -> MsgCenter(contentPadding, { lastI, newI -> onIndexChange(lastI, newI) })
                    Constant.INTEGRAL_UI -> Integral(contentPadding, { lastI, newI -> onIndexChange(lastI, newI) })
                }
            }
        )
    }
}
