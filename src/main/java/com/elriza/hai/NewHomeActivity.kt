package com.elriza.hai

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.VpnService
import android.os.Bundle
import android.text.Html
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.PowerSettingsNew
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.elriza.hai.bean.Socks5Config
import com.elriza.hai.common.AndroidUtils
import com.elriza.hai.common.Constant
import com.elriza.hai.common.Utils
import com.elriza.hai.model.AboutUsResult
import com.elriza.hai.model.AreaData
import com.elriza.hai.model.AreaResult
import com.elriza.hai.model.CommonResult
import com.elriza.hai.model.Dev
import com.elriza.hai.model.DomainResult
import com.elriza.hai.model.IP
import com.elriza.hai.model.IPRes
import com.elriza.hai.model.IntegralResult
import com.elriza.hai.model.IpResult
import com.elriza.hai.model.LogResult
import com.elriza.hai.model.MsgCenterResult
import com.elriza.hai.model.PingResult
import com.elriza.hai.model.UseDevResult
import com.elriza.hai.ui.home.HomeViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Its fields are shared by the composables, the proxy callback and the background ping loop
 * started by selectDev, so a value written on one screen or thread is what the next screen or the
 * next startProxy call reads.
 */
class NewHomeActivity : ComponentActivity() {

    /**
     * Assigned only in selectDev, from a successful getArea reply; Area, its province menu and its
     * reset button read it.
     */
    internal lateinit var areaList: List<AreaData>
    /**
     * Set true by the one-key switch just before the proxy restarts and set back to false in
     * callback.start, so the run-state observer in SwitchStartProxy ignores changes during a
     * restart instead of flipping the display back to the local IP.
     */
    internal var isChanging = false;
    /**
     * Copied from logResult in onCreate and passed to every Utils server call (exchange, useDev,
     * ping, getArea, setDevArea and the My page requests).
     */
    internal lateinit var token:String
    /**
     * Assigned by the 消息中心 row on the My page right before it switches to MSG_CENTER_UI; MsgCenter
     * reads it, so that screen must not be composed before this assignment.
     */
    private lateinit var msgCenterResult: MsgCenterResult
    /**
     * Parsed in onCreate from the JSON in the intent's "data" extra; it supplies the token, the
     * phone number, the coin counts and the device groups listed by DevList.
     */
    internal lateinit var logResult: LogResult
    /**
     * Assigned by the 购买记录 row on the My page right before it switches to INTEGRAL_UI, which is
     * the screen that lists integralResult.list.
     */
    private lateinit var integralResult: IntegralResult                      // 积分信息
    /**
     * Computed in selectDev from the device end time; the My page shows 会员已到期 when it is true.
     */
    private var isExpire = false
    /**
     * Device project name, set in selectDev and shown in the 项目 row on Home.
     */
    private var project = ""
    /**
     * Holds the masked form produced by Utils.maskPhone, never the raw number; Home and My display
     * it.
     */
    private lateinit var mobile: String
    /**
     * Device type from selectDev; the value "独享" turns on the ISP menu in Area, picks
     * androidgintegral as the coin count on My, and makes the area confirm send true plus the
     * chosen ISP to setDevArea.
     */
    private var type = ""
    /**
     * Formatted end time from Utils.getTimeString, set in selectDev and shown in the 到期时间 row.
     */
    private var expireTime = ""
    /**
     * City id to province id pairs, the same shape Area writes into the view model's checkId map.
     * onCreate loads it from preferences and Area copies it into checkId once and then clears it.
     */
    private var saveCheckedId: SnapshotStateMap<Long, Long> = mutableStateMapOf()
    /**
     * -1 means no device is in use. selectDev sets the chosen id, backLog resets it to -1, and the
     * ping loop ends as soon as it reads -1.
     */
    var curDevId = -1
    /**
     * Comma-separated "domain:" entries built by parseDomainList; startProxy copies this and
     * blackDomain into the config on each start.
     */
    private var localDomain = ""
    private var blackDomain = ""
    /**
     * Set true when the ping loop in selectDev starts; a later selectDev call that sees true
     * returns before starting a second loop.
     */
    private var isPingRunning = false
    /**
     * Screen the user came from, written by onIndexChange in HomeContent; onAreaIconClick reads it
     * to decide where closing Area goes.
     */
    internal var lastUi = Constant.HOME_UI
    /**
     * Lets Device restore the saved device on its first composition only; it is cleared inside the
     * autoLogin branch.
     */
    private var isFirst = true
    /**
     * Device treats an id below zero as nothing chosen; DevList replaces a null choice with a
     * fresh Dev().
     */
    private var selectDev = Dev() // 显示当前选中
    /**
     * Filled in onCreate from Utils.getCurIpArea and shown on Home while the proxy is off.
     */
    private var localIp = IP() // 本机ip
    /**
     * Replaced by the one-key switch, the area confirm and a useDev reply with isdata 1, and reset
     * to IP() when a ping fails; startProxy takes the host, port, user and password from it.
     */
    private var ip = IP() // 代理后的 ip
    /**
     * Counts completed one-minute sleeps of the ping loop and is published as "onlineMin" in
     * showMap.
     */
    private var onlineMinute = 0


    /**
     * The steps run in a fixed order: logResult must be parsed before setContent, because the
     * first screen (Device and its DevList) reads logResult, token and mobile while it composes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn behind the system bars, so the insets listener below has to add the
        // bottom padding back.
        enableEdgeToEdge()
        // Registered with this activity as lifecycle owner, so the double-press handling below
        // replaces the default back behaviour while the activity is at least started.
        onBackPressedDispatcher.addCallback(this, onBackPress)

        // The TypeToken keeps the generic type for Gson; token, mobile and the device list are all
        // read from this one parsed object.
        logResult = Gson().fromJson(intent.getStringExtra("data"), object : TypeToken<LogResult>() {}.type)
        token = logResult.token
        mobile = Utils.maskPhone(logResult.userinfo.mobile.toString())
        Utils.log(logResult.toString(), Thread.currentThread().stackTrace[2])

        // The lookup is used only to fill localIp. Lines below read area[2] and area[3], which
        // needs at least four entries, so a list of three or fewer is replaced by a fresh IPRes().
        var areaMap = Utils.getCurIpArea()
        if (areaMap.data.area.size <= 3) {
            areaMap = IPRes()
        }
        // readData returns "" for a missing key, so the saved selection is parsed only when
        // something was stored by an earlier area confirm.
        if (readData("saveCheckedId").isNotEmpty()) {
            saveCheckedId = Gson().fromJson(readData("saveCheckedId"), object : TypeToken<SnapshotStateMap<Long, Long>>() {}.type)
        }
        // area[2] becomes the area name and area[3] the city name shown under the IP on Home; a
        // four-entry list such as [a, b, c, d] gives areaname c and cityname d.
        localIp.ip = areaMap.data.ip
        localIp.areaname = areaMap.data.area[2]
        localIp.cityname = areaMap.data.area[3]
        Utils.log(areaMap.toString(), Thread.currentThread().stackTrace[2])

        setContent {
            HomeContent()
        }

        // Because of edge-to-edge drawing, the root view receives the system-bar bottom inset as
        // padding, keeping the bottom bar above the navigation bar. The insets are returned
        // unconsumed so children still see them.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView.rootView) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            window.decorView.rootView.updatePadding(bottom = systemBars.bottom)
            insets
        }
    }

    /**
     * Created as a property initializer so registration happens while the activity is constructed,
     * before it starts, which the result API requires. On RESULT_OK it starts the proxy with
     * socks5Config as startProxy already filled it; any other result leaves the proxy off.
     */
    private val requestVpnPermission: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            V2raySDK.startSocks5Proxy(this, socks5Config, callback)
        }
    }

    /**
     * One config object is reused for every start; startProxy overwrites its fields from ip and
     * the domain strings each time.
     */
    internal val socks5Config = Socks5Config()

    /**
     * start clears isChanging and writes isSucceed into the SDK's run-state holder, which is what
     * the observer in SwitchStartProxy and the checks on isRunning().value read.
     */
    private val callback = object : V2rayCallback {
        override fun start(isSucceed: Boolean, isRun: Boolean) {
            isChanging = false
            Utils.log("isSucceed:$isSucceed,isRun:$isRun", Thread.currentThread().stackTrace[2])
            V2raySDK.isRunning().value = isSucceed
        }

        override fun stop() {
            Utils.log("stop....", Thread.currentThread().stackTrace[2])
        }
    }

    /**
     * -1 means back has not been pressed yet, so the first press always shows the toast.
     */
    private var lastPressBack = -1L

    /**
     * A second press less than 2000 ms after the first sends the task to the background instead of
     * finishing it. Example: press at 10000 ms shows the toast, press at 11500 ms (gap 1500) moves
     * the task back, and a press at 13000 ms after a first one at 10000 ms (gap 3000) shows the
     * toast again.
     */
    private val onBackPress = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // 监听返回键
            val currentTime = System.currentTimeMillis()
            if (lastPressBack == -1L || currentTime - lastPressBack >= 2000L) {
                // 提示用户再次按下返回键
                toast("再按一次返回键退出")
                lastPressBack = currentTime
            } else {
                // 用户在2秒内再次按下了返回键，执行返回操作
                moveTaskToBack(true)
            }
        }
    }


    /**
     * Root composable: it owns the tab index, the showMap shared with Home, My and Device, the
     * bottom-bar visibility and the ping-failure dialog, and picks one screen per composition
     * through the when below.
     */
    @Composable
    fun HomeContent() {
        // The device screen comes first. It is past the three bottom tabs (0..2), so no bottom item
        // shows as selected at first.
        var selectedTab by remember { mutableIntStateOf(Constant.DEVICE_UI) }
        // 切换页面时记录上一个页面
        val onIndexChange: (Int, Int) -> Unit = { lastI, newI ->
            selectedTab = newI
            lastUi = lastI
        }
        // Keys written through onShowMapChange are "onlineMin", "curDev", "allDevs" and
        // "onlineDevs". Home and My read "allDevs" and "onlineDevs"; until selectDev writes them
        // the lookups return null, and the string templates print "null".
        val showMap = remember { mutableStateMapOf<String, Any>("onlineMin" to 0) }
        val onShowMapChange: (String, Any) -> Unit = { key, value -> showMap[key] = value }
        // hidden on Device until a device is chosen
        var hideBottomBar by remember { mutableStateOf(true) }
        // Raised through Device's onPing callback when the ping loop gets a failing reply, with
        // the server message in expireMessage.
        var expireDialog by remember { mutableStateOf(false) }
        var expireMessage by remember { mutableStateOf("") }

        // While the dialog is up and the proxy is running, the proxy is stopped with its toast and
        // started again; startProxy refills the config from ip, which the failing ping loop has
        // already reset to IP().
        if (expireDialog) {
            if (V2raySDK.isRunning().value == true) {
                // 代理运行中时重启代理
                stopProxy(true)
                startProxy(socks5Config)
            }
            // No close button (needDisMiss false) and no text field; 确定 closes the dialog and
            // calls backLog, which clears curDevId and opens the login activity.
            showInputDialog("警告", expireMessage, false, false,
                { expireDialog = false; backLog() },
                { expireDialog = false }
                )
        }

        // Titles and both icon lists share positions 0 to 2, and a tap stores that position
        // straight into selectedTab, so the screen shown depends on which Constant value equals
        // the position. Tab taps skip onIndexChange and leave lastUi unchanged.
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

        // The bottom bar slides in from and out to its own full height over 300 ms when
        // hideBottomBar changes; Device clears it through onDevSel(true) once a device is claimed.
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
                    // Each item shows the selected icon, bold label and blue text only when its
                    // position equals selectedTab.
                    NavigationBar(containerColor = Color.White, tonalElevation = 8.dp) {
                        tabs.forEachIndexed { index, title ->
                            val selected = selectedTab == index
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
                    // Every screen gets onIndexChange, which records its first argument in lastUi
                    // and switches to its second.
                    Constant.HOME_UI -> Home(contentPadding, { lastI, newI -> onIndexChange(lastI, newI) }, showMap)
                    Constant.AREA_UI -> Area(contentPadding, { lastI, newI -> onIndexChange(lastI, newI) })
                    Constant.MY_UI -> My(contentPadding, { lastI, newI -> onIndexChange(lastI, newI) }, showMap)
                    // Device also receives onDevSel to show the bottom bar, onPing to raise the
                    // warning dialog and onShowMapChange to write showMap, all called from
                    // selectDev's coroutine.
                    Constant.DEVICE_UI -> Device(contentPadding, { lastI, newI -> onIndexChange(lastI, newI) },
                        { selected -> hideBottomBar = !selected },
                        { show, msg -> expireDialog = show; expireMessage = msg },
                        { key, value -> onShowMapChange(key, value) })
                    // These two screens have no bottom tab; they are reached only from the My page
                    // rows after their data is stored.
                    Constant.MSG_CENTER_UI -> MsgCenter(contentPadding, { lastI, newI -> onIndexChange(lastI, newI) })
                    Constant.INTEGRAL_UI -> Integral(contentPadding, { lastI, newI -> onIndexChange(lastI, newI) })
                }
            }
        )
    }

    /**
     * Home screen: a header with the logout control and online-count button, a card with the
     * current IP, account rows and the proxy switch, two action tiles and a footer note.
     */
    @Composable
    fun Home(
        it: PaddingValues,
        onIndexChange: (Int, Int) -> Unit,
        m: SnapshotStateMap<String, Any>
    ) {
        // Controls the logout confirmation opened by the quit_log image.
        val openBackLogDialog = remember { mutableStateOf(false) }
        // Show the proxy IP while the proxy runs, otherwise the local one
        val showIp = if (V2raySDK.isRunning().value == true) {
            // The two remember calls sit in different branches, so each keeps its own state. When
            // the run state flips, the other branch's state is created from ip or localIp as they
            // are at that moment; afterwards only onIpChange and the switch dialog replace the
            // value.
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
                // Cropped to fill the 160 dp header box; the header content is drawn over it.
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
                        // Tapping asks for confirmation; confirming finishes the activity directly
                        // rather than calling backLog, and onDestroy then stops the proxy without
                        // a toast.
                        Image(
                            painter = painterResource(id = R.drawable.quit_log),
                            contentDescription = "quit_log",
                            modifier = Modifier
                                .size(30.dp)
                                .clickable(
                                    onClick = { openBackLogDialog.value = true }
                                )
                        )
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
                        // The weight spacer pushes the second image to the right edge of the row.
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
                            // The onClick is empty, so the button only displays the "onlineDevs"
                            // count, which the ping loop updates every minute.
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
            // The card is a fixed 300 by 250 dp; the rows and the switch are laid out inside it
            // from the top.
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
                            // Shows showIp, not the ip field, so the value tracks whatever the
                            // observer or the switch dialog last pushed in.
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
                    // project, expireTime and type are plain fields, not Compose state, so these
                    // rows show what the fields held the last time Home recomposed.
                    MsgRow(k = "账户", v = mobile)
                    MsgRow(k = "项目", v = project)
                    MsgRow(k = "到期时间", v = expireTime)
                    // Shown as total/online, both taken from showMap, for example 5/2 after
                    // selectDev writes allDevs 5 and onlineDevs 2.
                    MsgRow(k = "授权", v = "${m["allDevs"]}/${m["onlineDevs"]}")
                    MsgRow(k = "套餐类型", v = type)
                    // The switch hands each new IP back to Home through this lambda, which
                    // replaces showIp.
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
                // Opens the proxy switch confirmation; remembered per composition of this row.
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
                    // Confirm asks for another proxy for the device; a running proxy shows it and
                    // restarts on it while isChanging keeps the run-state observer out.
                    if (showExchange) {
                        // Without a close button (needDisMiss false); 确定 runs onConfirm and then
                        // onDismiss, so showExchange ends false either way.
                        showInputDialog(
                            title = "提示",
                            t = "确定要切换代理吗？",
                            isInput = false,
                            needDisMiss = false,
                            onConfirm = {
                                val res = Utils.exchange(token, curDevId)
                                if (res.model is IpResult) {
                                    // ip is replaced even when the proxy is off, so the next
                                    // startProxy uses the new node. A reply whose model is not
                                    // IpResult only shows its msg.
                                    ip = res.model.data
                                    if (V2raySDK.isRunning().value == true) {
                                        showIp.value = ip
                                        isChanging = true
                                        // Stopped without a toast and started again at once;
                                        // startProxy rebuilds the config from the ip set just
                                        // above.
                                        stopProxy(false)
                                        startProxy(socks5Config)
                                    }
                                } else toast(res.msg)
                                showExchange = false
                            },
                            onDismiss = { showExchange = false }
                        )
                    }
                }
                Surface(
                    modifier = Modifier.padding(horizontal = 20.dp)
                        .clickable(onClick = { onIndexChange(Constant.AREA_UI, Constant.HOME_UI) })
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
                // Static notice under the tiles; the column fills the rest of the screen.
                Text(text = "禁止：博彩、虚拟币、支付、违规违法类业务", color = Color.Gray)
            }
        }
    }

    /**
     * Proxy on/off button. Its label, icon and isChecked follow the SDK run state through the
     * observer; a tap opens the stop dialog when isChecked is true and the start dialog otherwise.
     */
    @Composable
    fun SwitchStartProxy(onIpChange: (IP) -> Unit) {
        val isChecked = remember { mutableStateOf(false) }
        val showStartDialog = remember { mutableStateOf(false) }
        val showStopDialog = remember { mutableStateOf(false) }
        val proxyStartName = remember { mutableStateOf("点击连接") }
        // The same holder callback.start writes to; observing it with the activity as owner
        // delivers changes only while the activity is at least started.
        val isRunning = V2raySDK.isRunning()
        // 根据代理运行状态切换当前 IP 和按钮文字
        isRunning.observe(this) {
            // Skipped while isChanging is true, so during a switch restart the IP and label stay
            // as the switch dialog set them.
            if (!isChanging) {
                Utils.log(ip.toString(), Thread.currentThread().stackTrace[2])

                // true shows the proxy ip and false the local one, both as the fields stand when
                // the change arrives.
                if (it) {
                    onIpChange(ip)
                } else {
                    onIpChange(localIp)
                }
                // The label changes only when the run state changes, not when a dialog is
                // confirmed; a start that fails leaves 点击连接.
                proxyStartName.value = if (it) "连接成功" else "点击连接"
                isChecked.value = it
            }
        }

        val buttonColors = ButtonDefaults.buttonColors(containerColor = Color(0xFF3453F7))
        val buttonModifier = Modifier
            .padding(10.dp)
            .fillMaxWidth()
        val buttonShape =  RoundedCornerShape(2.dp)

        Button(
            onClick = {
                if (isChecked.value) {
                    showStopDialog.value = true
                } else {
                    showStartDialog.value = true
                }
            },
            modifier = buttonModifier,
            shape = buttonShape,
            colors = buttonColors
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = if (isChecked.value) Icons.Default.Done else Icons.Default.PowerSettingsNew,
                    contentDescription = proxyStartName.value,
                    tint = Color.White
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(text = proxyStartName.value)
            }
        }

        // Confirming only starts the proxy; the button updates later, once callback.start writes
        // the result into the run state.
        if (showStartDialog.value) {
            showInputDialog(
                title = "提示",
                t = "确定要开启代理吗？",
                isInput = false,
                onConfirm = { text ->
                    startProxy(socks5Config)
                    showStartDialog.value = false
                },
                onDismiss = { showStartDialog.value = false }
            )
        }


        // Confirming stops with the default toast; the button flips back when the run state turns
        // false.
        if (showStopDialog.value) {
            showInputDialog(
                title = "提示",
                t = "确定要关闭代理吗？",
                isInput = false,
                onConfirm = { text ->
                    stopProxy()
                    showStopDialog.value = false
                },
                onDismiss = { showStopDialog.value = false }
            )
        }
    }


    /**
     * Copies ip's host, port, user and password and both domain strings into config, then asks
     * VpnService.prepare. A null result means this app already holds VPN consent and the SDK
     * starts at once; otherwise the system consent screen is launched and requestVpnPermission
     * starts the SDK on approval.
     */
    fun startProxy(
        config: Socks5Config
    ) {
        // An empty list is passed as proxyApp on every start.
        val proxyApps = arrayListOf<String>()
        config.host = ip.ip
        config.port = ip.port
        config.userName = ip.user
        config.password = ip.pass
        config.proxyApp = proxyApps
        config.localDomain = localDomain
        config.blackDomain = blackDomain
        Utils.log(ip.toString(), Thread.currentThread().stackTrace[2])
        val vpnIntent = VpnService.prepare(this)
        if (vpnIntent == null) {
            // 已有权限，立即启动
            V2raySDK.startSocks5Proxy(
                this@NewHomeActivity,
                config,
                callback
            )
        } else {
            // 缺少权限，拉起系统权限弹窗
            requestVpnPermission.launch(vpnIntent)
        }
    }
    /**
     * needToast is forwarded to the SDK; restarts and onDestroy pass false, and the confirm
     * dialogs and backLog use the default true.
     */
    fun stopProxy(
        needToast: Boolean = true
    ) {
        V2raySDK.stopSocks5Proxy(
            this@NewHomeActivity,
 needToast
        )
    }

    /**
     * Label on the left in grey, value pushed to the right edge by the weight spacer.
     */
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
            Spacer(Modifier.weight(1f))
            Text(text = v, fontSize = 16.sp)
        }
    }


    /**
     * Two-button confirmation scaled to 70 %. onDismiss handles a tap outside or back, onCancel
     * the cancel button; the callers here pass the same close lambda for both.
     */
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
        AlertDialog(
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


    /**
     * Setting curDevId to -1 makes the ping loop return at its next check, after its current sleep
     * ends. This activity is not finished here; the login activity is started on top with "cancel"
     * set to "true".
     */
    fun backLog() {
        curDevId = -1
        //停止代理
        if (V2raySDK.isRunning().value == true) {
            stopProxy()
        }
        val intent = Intent(this, NewLoginActivity::class.java)
        intent.putExtra("cancel", "true")
        startActivity(intent)
    }


    // Message centre: a header bar with a back image and title, and a scrollable
    // list of messages that opens a dialog with the chosen message's content.
    @Composable
    fun MsgCenter(
        it: PaddingValues, onIndexChange: (Int, Int) -> Unit,
    ) {
        // The 20 dp blue strip above the 45 dp title bar matches the layout of Integral and Area.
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

                        // Passing HOME_UI twice goes to Home and records Home as the last screen.
                        onIndexChange(Constant.HOME_UI, Constant.HOME_UI)
                    }
                )
                Spacer(modifier = Modifier.weight(0.35f))

                Text(
                    "消息中心",
                    fontSize = 18.sp,
                    color = Color.White
                )
                Spacer(modifier = Modifier.weight(0.4f))


            }
            // showMsgContent keeps the converted text of the tapped message for the dialog below.
            var showMsg by remember { mutableStateOf(false) }
            var showMsgContent by remember { mutableStateOf("") }
            val scrollState = rememberScrollState()
            Row(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .fillMaxWidth(), horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {



                    // msgCenterResult must be set before this screen composes; the My page row
                    // does that just before switching here.
                    msgCenterResult.data.forEach {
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
                                    // The content goes through htmlToText once, on tap, and the
                                    // result is kept for the dialog.
                                    showMsgContent = htmlToText(it.content)
                                    showMsg = true

                                },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(text = it.title)

                        }
                    }
                }
                // Without a close button (needDisMiss false) and with an empty onDismiss; 确定 hides
                // it, and reopening starts a fresh dialog holding the newly tapped content.
                if (showMsg) {
                    showInputDialog(
                        "消息内容",
                        showMsgContent, false, false,{
                        showMsg = false
                        },{
                    })
                }
            }


        }
    }

    /**
     * Builds the purchase record screen: an empty top strip, a centred header bar
     * with a back control and title, and a scrollable list of integral records
     * taken from integralResult.
     */
    @Composable
    fun Integral(it: PaddingValues, onIndexChange: (Int, Int) -> Unit) {
        Column (
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Row (
                modifier = Modifier.fillMaxWidth().height(20.dp).background(Color(0xFF3453F7)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
            }
            Row(
                modifier = Modifier.fillMaxWidth().height(45.dp).background(Color(0xFF3453F7)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically) {
                // Tapping back only reports (HOME_UI, HOME_UI) through onIndexChange; this screen does
                // no navigation itself.
                Image(painter = painterResource(id = R.drawable.back), contentDescription = "back", modifier = Modifier.clickable { onIndexChange(Constant.HOME_UI, Constant.HOME_UI) })
                Spacer(modifier = Modifier.weight(0.35f))
                Text(text = "购买记录", color = Color.White, fontSize = 18.sp)
                Spacer(modifier = Modifier.weight(0.4f))
            }
            val scrollState = rememberScrollState()
            Row(modifier = Modifier.verticalScroll(scrollState).fillMaxWidth()) {
                Column (
                    modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                ) {
                    // One block per record, in list order; integralResult is set by the My page
                    // row just before switching here.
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

    /**
     * Hosts the area picker. areaList and token are lateinit and must be assigned before Area
     * composes, or reading them throws. saveCheckedId holds ids to restore into the view model's
     * checkId map, and curDevId starts at -1.
     */
    // Area picker: province / ISP / city filters, select-all, the area cards and the reset and confirm buttons.
    @Composable
    fun Area(it:PaddingValues,onIndexChange:(Int,Int)->Unit,viewModel :HomeViewModel = viewModel()){

        Column (Modifier.background(Color(0xFFF6F5F6)),Arrangement.Top,Alignment.Start){
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(20.dp)
                    .background(Color.White),
                Arrangement.Start,
                Alignment.Top,) {
            }

            Row(
                Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .background(Color.White),
                Arrangement.Center,
                Alignment.CenterVertically) {
                IconButton(onClick = { onAreaIconClick(onIndexChange, this@NewHomeActivity) }) {
                    Icon(
                        Icons.Default.Close,
                        "close",
                        Modifier
                            .width(10.dp)
                            .height(10.dp)
                    )
                }
                Spacer(Modifier.weight(0.35f))
                Text(text = "地区选择", color = Color.Black, fontSize = 18.sp)
                Spacer(Modifier.weight(0.4f))
            }
            // State of the 全选 box; the box and the reset button are the only writers.
            var parentState by remember { mutableStateOf(ToggleableState.Off) }
            var key by remember { mutableStateOf("") }
            // the ISP picked in the 独享 menu, sent with the confirmed areas
            var selectIps        by remember { mutableIntStateOf(1) }
            // Initially the whole areaList; choosing a province assigns the provinces list again,
            // so the cards keep showing every province.
            var showArea by remember { mutableStateOf(areaList) }
            // Comes from the view model, so the city-to-province map survives recompositions of
            // this screen.
            val areaMap   = viewModel.checkId
            // Restore the saved selection into the view model's map
            saveCheckedId.forEach { id, value -> areaMap[id] = value }
            // Runs on every composition and marks each city found in areaMap as checked. Example:
            // a province with 4 cities, 2 of them in the map, becomes Indeterminate; all 4 gives
            // On; none leaves triChecked unchanged; a province with no cities has count 0 equal to
            // size 0 and becomes On.
            showArea.forEach { prov ->
                var count = 0
                prov.childer.forEach {
                    if(areaMap.containsKey(it.id)) {
                        it.checked = true
                        count++
                    }
                }
                if(count >0 && count<prov.childer.size){
                    prov.triChecked = ToggleableState.Indeterminate
                }else if(count == prov.childer.size){
                    prov.triChecked = ToggleableState.On
                }
            }
            // Cleared after copying, so the saved selection is restored into areaMap only on the
            // first composition after it was loaded.
            saveCheckedId.clear()
            Row(
                Modifier
                    .background(Color.White)
                    .height(50.dp)
                    .fillMaxWidth(), Arrangement.Start, Alignment.CenterVertically) {
                var provExpanded     by remember { mutableStateOf(false) }
                var selectedProvince by remember { mutableStateOf(AreaData()) }
                // Remembered from areaList at first composition; the menu keeps that list even if
                // selectDev assigns a new areaList later.
                var provinces        by remember { mutableStateOf(areaList) }
                var cityExpand       by remember { mutableStateOf(false) }
                var selectedCity     by remember { mutableStateOf(AreaData()) }
                var ipsExpanded      by remember { mutableStateOf(false) }
                // Values offered by the ISP menu; 1 is labelled 电信 and any other value, here 3, is
                // labelled 联通.
                var ipsList          by remember { mutableStateOf(listOf(1,3)) }
                var cities           by remember { mutableStateOf(listOf(AreaData())) }
                Column(Modifier.fillMaxHeight()) {
                    Row(
                        Modifier
                            .clickable {
                                provExpanded = true
                            }
                            .fillMaxHeight()
                            .width(100.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(text = "选择省")
                        Icon(Icons.Outlined.ArrowDropDown, "down")
                    }
                    DropdownMenu(expanded= provExpanded,
                        onDismissRequest = {provExpanded = false},
                        modifier = Modifier.width(100.dp)) {
                        // The province is picked by clicking the item's text, whose clickable
                        // holds the action; the item's own onClick is empty. Picking loads its
                        // cities into the city menu and highlights it in red.
                        provinces.forEach { prov ->
                            DropdownMenuItem(text= { Text(text =prov.name, modifier = Modifier.clickable {
                                selectedProvince = prov
                                provExpanded = false
                                cities = prov.childer
                                showArea = provinces
                            })}, onClick = {}, modifier=Modifier.background(color= if(selectedProvince == prov) Color.Red else Color.White))
                        }
                    }
                }
                // The ISP selector appears only for the 独享 type; selectIps keeps its value of 1
                // for other types but is not sent.
                if(type == "独享") {
                    Column(Modifier.fillMaxHeight()) {
                        Row(
                            Modifier
                                .clickable {
                                    ipsExpanded = true
                                }
                                .fillMaxHeight()
                                .width(60.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Column {
                                Text(text = "ISP")
                                Text(text = if(selectIps == 1) "电信" else "联通")
                            }
                            Icon(Icons.Outlined.ArrowDropDown, "down")
                        }
                        DropdownMenu(expanded= ipsExpanded,
                            onDismissRequest = {ipsExpanded = false},
                            modifier = Modifier.width(60.dp)) {
                            ipsList.forEach {
                                DropdownMenuItem(text = { Text(text = if(it == 1) "电信" else "联通") }, onClick = {
                                    selectIps = it
                                    ipsExpanded = false
                                }, modifier = Modifier.background(color = if(it == selectIps) Color.Red else Color.White))
                            }
                        }
                    }
                }
                val state = remember { mutableStateOf("") }
                Column(Modifier.fillMaxHeight()) {
                    Row(
                        Modifier
                            .clickable {
                                cityExpand = true
                            }
                            .fillMaxHeight()
                            .width(100.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column {
                            Text(text = "选择市")
                        }
                        Icon(Icons.Outlined.ArrowDropDown, "down")
                    }
                    DropdownMenu(expanded= cityExpand,
                        onDismissRequest = {cityExpand = false},
                        modifier = Modifier.width(100.dp)) {
                        // Picking a city records areaMap[city id] = id of the province chosen in
                        // the province menu, the pair that the confirm sends and saves.
                        cities.forEach {
                            DropdownMenuItem(text = { Text(text = it.name) }, onClick = {
                                selectedCity = it
                                areaMap[it.id] = selectedProvince.id
                                cityExpand = false
                            }, modifier = Modifier.background(color = if(selectedCity == it) Color.Red else Color.White))
                        }
                    }
                }
                Spacer(Modifier.weight(0.8f))
                // Marks the box On and empties areaMap, so a confirm right after it reports 0
                // areas.
                TriStateCheckbox(state = parentState, onClick = {
                    parentState = ToggleableState.On
                    areaMap.clear();key += 13.toChar()
                }, modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(20.dp),
                    colors = CheckboxDefaults.colors(checkedColor = Color(0xFF3452F7)))
                Text(text = "   全选", modifier = Modifier.align(Alignment.CenterVertically))
                Spacer(modifier=Modifier.width(5.dp))
            }
            val scroll = rememberScrollState()
            Box(modifier= Modifier
                .height(420.dp), Alignment.TopStart) {
                Column(
                    modifier = Modifier
                        .verticalScroll(scroll)
                        .padding(10.dp)
                        .background(Color(0xFFF6F5F6)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Cards show only the province names; city checks are kept in areaMap and the
                    // AreaData flags, not drawn here.
                    showArea.forEachIndexed { _, prov ->
                        Surface(
                            shape = RoundedCornerShape(10.dp),
                            shadowElevation = 4.dp
                        ) {
                            Text(text = prov.name)
                        }
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
            }
            Row(Modifier
                .background(Color.White)
                .weight(0.25f),Arrangement.Start,Alignment.Top) {
                Spacer(Modifier.weight(0.03f))
                // Reset sets the box Off, clears every city's checked flag in areaList, empties
                // areaMap and logs the list.
                OutlinedButton(
                    onClick = { parentState = ToggleableState.Off;areaList.forEach { it.childer.forEach { city -> city.checked = false } };areaMap.clear();Utils.log(areaList.toString(), Thread.currentThread().stackTrace[2]);key += 13.toChar()},
                    Modifier.weight(0.5f),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = Color.Gray),
                    border = BorderStroke(1.dp, color = Color.Gray),
                ){
                    Text(text = "重置")
                }
                Spacer(Modifier.weight(0.03f))
                var showConfirmArea by remember { mutableStateOf(false) }
                Button(onClick = {showConfirmArea = true},Modifier.weight(0.5f), shape = RoundedCornerShape(8.dp), colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF3452F7), contentColor = Color.White)){
                    Text(text = "确定")
                }
                if(showConfirmArea){
                    // The question counts areaMap.size, for example 3 picked cities give
                    // 确定选择3个地区吗？.
                    showInputDialog("提示", "确定选择${areaMap.size}个地区吗？", false, onConfirm = {
                        try {
                            // The exclusive type sends true with the picked ISP, and every other type
                            // sends false with 0. Both calls send the whole areaMap for curDevId.
                            val result = if (type == "独享") Utils.setDevArea(token, curDevId, areaMap, true, selectIps) else Utils.setDevArea(token, curDevId, areaMap, false, 0)
                            // Any non-zero code shows the server message and returns from the
                            // lambda; the finally block still hides the dialog.
                            if (result.code != 0) {
                                toast("选择地区失败，${result.msg}")
                                return@showInputDialog
                            }
                            // On success the new proxy node becomes ip, the screen goes to Home,
                            // and areaMap is stored as JSON under "saveCheckedId" for onCreate to
                            // restore next launch. A code 0 reply without an IpResult only closes
                            // the dialog.
                            if (result.model is IpResult) {
                                ip = result.model.data
                                toast("成功！")
                                onIndexChange(Constant.AREA_UI, Constant.HOME_UI)
                                saveData("saveCheckedId", Gson().toJson(areaMap))
                            }
                        }finally {
                            showConfirmArea = false
                        }
                    }, onDismiss = {showConfirmArea = false})
                }
                Spacer(Modifier.weight(0.03f))

            }
        }
    }

    // Helpers for the area picker's tri-state check boxes: 2 when the entries are mixed,
    // 1 when all are checked, 0 when none are.
    fun checkParent(list: List<AreaData>): Int {
        // Only the keys matter: the map gets at most the two Boolean keys. Example: children
        // checked [true, true, false] returns 2 when false is added; [true, true] returns 1;
        // [false] returns 0. With no children at all, first() throws NoSuchElementException.
        val check = mutableMapOf<Boolean, Int>()
        list.forEach {
            it.childer.forEach { item ->
                check[item.checked] = 0
                if (check.size >= 2) {
                    return 2
                }
            }
        }
        return if (check.keys.first()) 1 else 0
    }

    /**
     * Same rule applied to the provinces' own checked flags rather than their cities; an empty
     * list makes first() throw.
     */
    fun checkProv(list: List<AreaData>): Int {
        val check = mutableMapOf<Boolean, Int>()
        list.forEach {
            check[it.checked] = 0
            if (check.size >= 2) {
                return 2
            }
        }
        return if (check.keys.first()) 1 else 0
    }

    // "我的"页面：顶部用户信息、会员卡片及功能选项列表
    @Composable
    fun My(it:PaddingValues, onIndexChange:(Int, Int)->Unit, m:SnapshotStateMap<String, Any>) {
        // Header with the logo, masked phone, coin count and device counts, a membership card,
        // then the option rows.
        Column {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp)
                    .background(Color.White)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.home_back),
                    contentDescription = "logBack",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                Column(modifier = Modifier.fillMaxWidth()) {
                    Spacer(modifier = Modifier.weight(1f))
                    Row(
                        modifier = Modifier
                            .height(90.dp)
                            .padding(top = 20.dp)
                            .fillMaxWidth()
                    ) {
                        Spacer(modifier = Modifier.width(10.dp))
                        Image(
                            painter = painterResource(id = R.drawable.logo_min1),
                            contentDescription = "logo_min"
                        )
                        Spacer(modifier = Modifier.width(20.dp))
                        Column {
                            Row {
                                Text(
                                    text = mobile,
                                    color = Color.Black,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold
                                )
                                Spacer(modifier = Modifier.weight(1f))
                                // 独享模式与其他模式使用不同的金币数
                                val coin = if (type == "独享")
                                    logResult.userinfo.androidgintegral
                                else
                                    logResult.userinfo.androiddintegral
                                Text(text = "金币：$coin", color = Color.Black, fontSize = 16.sp)
                                Spacer(modifier = Modifier.width(10.dp))
                            }
                            Spacer(modifier = Modifier.height(5.dp))
                            // Shows both counts from showMap on two lines, printing null until
                            // selectDev writes them.
                            Text(
                                text = "总授权数量:" + m["allDevs"] + "\r\n在线授权" + m["onlineDevs"],
                                color = Color.Gray,
                                fontSize = 13.sp
                            )
                        }
                    }
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
            Column(
                modifier = Modifier.background(
                    Brush.verticalGradient(listOf(Color(0xFFE3EEFB), Color.White))
                )
            ) {
                Box(
                    modifier = Modifier.padding(horizontal = 10.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.vip_back),
                        contentDescription = "vip_back"
                    )
                    Row(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(modifier = Modifier.width(40.dp))
                        // isExpire is a plain field set by selectDev and read when My composes.
                        Text(
                            text = if (isExpire) "会员已到期" else "会员未到期",
                            color = Color.Black,
                            fontSize = 18.sp
                        )
                        Spacer(modifier = Modifier.width(80.dp))
                        // Opens Constant.BUY_NOW through the intent AndroidUtils builds.
                        Button(
                            onClick = {
                                startActivity(AndroidUtils.openBrowserIntent(Constant.BUY_NOW))
                            },
                            modifier = Modifier
                                .background(
                                    Brush.linearGradient(
                                        listOf(Color.Black, Color.Black),
                                        Offset.Zero,
                                        Offset.Infinite
                                    ),
                                    RoundedCornerShape(20.dp)
                                )
                                .scale(0.8f),
                            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                            contentPadding = PaddingValues(5.dp, 0.dp)
                        ) {
                            Text(text = "立即购买", color = Color.White)
                        }
                    }
                }
            }
            Column(modifier = Modifier.padding(start = 10.dp, end = 5.dp, top = 10.dp, bottom = 10.dp)) {
                // OptionDetailRowContent returns a function and the trailing () invokes it here;
                // this row's onClick does nothing.
                OptionDetailRowContent(id = R.drawable.consumption_rec, content = "实名认证", activity = this@NewHomeActivity, onClick = {})()
                Spacer(modifier = Modifier.height(6.dp))
                // Code 1 shows the message and stops; an IntegralResult model is stored before
                // switching to INTEGRAL_UI, which needs it. Any other reply does nothing.
                OptionDetailRowContent(id = R.drawable.consumption_rec, content = "购买记录", activity = this@NewHomeActivity, onClick = {
                    val res: CommonResult = Utils.getIntegral(token)
                    if (res.code == 1) {
                        toast(res.msg)
                        return@OptionDetailRowContent
                    }
                    if (res.model is IntegralResult) {
                        integralResult = res.model
                        onIndexChange(Constant.MY_UI, Constant.INTEGRAL_UI)
                    }
                })()
                Spacer(modifier = Modifier.height(6.dp))
                // Same pattern: msgCenterResult is assigned before the switch, because MsgCenter
                // reads it on its first composition.
                OptionDetailRowContent(id = R.drawable.msg_center, content = "消息中心", activity = this@NewHomeActivity, onClick = {
                    val res: CommonResult = Utils.getMsgCenter(token)
                    if (res.code == 1) {
                        toast(res.msg)
                        return@OptionDetailRowContent
                    }
                    if (res.model is MsgCenterResult) {
                        Utils.log(res.model.toString(), Thread.currentThread().stackTrace[2])
                        msgCenterResult = res.model
                        onIndexChange(Constant.MY_UI, Constant.MSG_CENTER_UI)
                    }
                })()
                Spacer(modifier = Modifier.height(6.dp))
                OptionDetailRowContent(id = R.drawable.help, content = "使用帮助", activity = this@NewHomeActivity, onClick = {
                    startActivity(AndroidUtils.openBrowserIntent(Constant.HELP))
                })()
                Spacer(modifier = Modifier.height(6.dp))
                // Passes a fixed number to toQQ.
                OptionDetailRowContent(id = R.drawable.customer, content = "联系客服", activity = this@NewHomeActivity, onClick = {
                    toQQ("123456")
                })()
                Spacer(modifier = Modifier.height(6.dp))
                var showAboutUs by remember { mutableStateOf(false) }
                var aboutUsContent by remember { mutableStateOf("") }
                // Code 1 shows the message; an AboutUsResult has its HTML stripped, the name text
                // replaced in the plain text, and is shown in a dialog whose buttons both close
                // it.
                OptionDetailRowContent(id = R.drawable.about_us, content = "关于我们", activity = this@NewHomeActivity, onClick = {
                    val res: CommonResult = Utils.getAboutUs(token)
                    if (res.code == 1) {
                        toast(res.msg)
                        return@OptionDetailRowContent
                    }
                    if (res.model is AboutUsResult) {
                        Utils.log(res.model.content, Thread.currentThread().stackTrace[2])
                        aboutUsContent = htmlToText(res.model.content)
                        // 替换内容中的品牌名称
                        aboutUsContent = aboutUsContent.replace("天行", "沧海")
                        showAboutUs = true
                    }
                })()
                if (showAboutUs)
                    showInputDialog(
                        "关于我们",
                        aboutUsContent,
                        false,
                        false,
                        { showAboutUs = false },
                        { showAboutUs = false }
                    )
            }
        }
    }

    // Strips HTML markup and returns the plain text.
    fun htmlToText(con:String):String{
        return buildAnnotatedString {
            // Compact mode separates block elements with single newlines and decodes entities such
            // as &amp;. Styling spans are lost at toString.
            append(Html.fromHtml(con,Html.FROM_HTML_MODE_COMPACT).toString())
        }.toString()
    }

    @Composable
    fun OptionDetailRow(id:Int,content:String,onClick: () -> Unit){
        val mShape = RoundedCornerShape(5.dp)

        Surface(shape = mShape, shadowElevation = 4.dp) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onClick() }
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painter = painterResource(id), contentDescription = null)
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = content)
            }
        }
    }

    @Composable
    fun Device(
        it: PaddingValues,
        onIndexChange: (Int, Int) -> Unit,
        onDevSel: (Boolean) -> Unit,
        onPing: (Boolean, String) -> Unit,
        onShowMapChange: (String, Any) -> Unit
    ) {
       // On auto login, restore the saved device once
       if(isFirst) {
           // readData gives "" for a missing key and "".toBoolean() is false, so without a stored
           // "true" nothing is restored and isFirst stays true.
           if (readData("autoLogin").toBoolean()){
               val sDev = readData("selectDev")
               // Skips both an empty value and the text "null" before parsing the saved Dev.
               if(sDev != "null" && sDev != ""){
                   selectDev = Gson().fromJson(sDev, Dev::class.java)
                   Utils.log(selectDev.toString(), Thread.currentThread().stackTrace[2])
                   // Runs the same claim path as the 选择设备 button, so on auto login the screen can
                   // move on without any tap.
                   selectDev(onDevSel,onShowMapChange,onIndexChange,onPing)
               }
               isFirst = false
           }
       }
        Column(modifier = Modifier
            .background(Color(0xfff6f6f6))) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp)
                    .background(Color.White)
            ){
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .background(Color.White)
            ) {
                // Back here only shows a toast; leaving this screen requires choosing a device or
                // using 返回登陆.
                IconButton(onClick = { toast("必须先选择设备！") }) {
                    Icon(Icons.Default.ArrowBack, contentDescription = "back")
                }
                Spacer(modifier = Modifier.weight(0.35f))
                Text(text = "设备选择",  fontSize = 18.sp, color = Color.Black)
                Spacer(modifier = Modifier.weight(0.4f))
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 5.dp)
            ){
                Text(text = "套餐",fontSize = 13.sp)
                Icon(Icons.Default.ArrowDropDown, contentDescription = "down")
                Text(text = "设备在线",fontSize = 13.sp)
                Icon(Icons.Default.ArrowDropDown, contentDescription = "down")
            }

            Column(modifier = Modifier.padding(horizontal = 15.dp, vertical = 5.dp).weight(0.9f)) {
               // The list reports each tap here; a null choice becomes a fresh Dev(), which the
               // button below treats as nothing chosen when its id is below zero.
               DevList{
                   selectDev = it ?: Dev()
               }
            }


            var openConfirmDevDialog by remember { mutableStateOf(false) }
            var selDevNote by remember { mutableStateOf("") }
            Row(modifier = Modifier
                .background(Color.White)
                .weight(0.25f)
            ) {
                Spacer(modifier = Modifier.weight(0.03f))
                OutlinedButton(onClick = {backLog()},modifier = Modifier.weight(0.5f), shape = RoundedCornerShape(8.dp), colors = ButtonDefaults.buttonColors(Color.White,Color.Gray), border = BorderStroke(1.dp, Color.Gray)) {
                    Text(text = "返回登陆")
                }
                Spacer(modifier = Modifier.weight(0.03f))
                // An id below zero gets a toast; otherwise the confirmation text adds a warning
                // when the device is already online (online == 1).
                Button(onClick = {
                    if(selectDev.id < 0){
                        Toast.makeText(baseContext, "请选择一个设备", Toast.LENGTH_SHORT).show()
                    }else{
                        selDevNote = if(selectDev.online == 1)"该设备已经在线,确定要选择${selectDev.title}吗" else "确定要选择${selectDev.title}吗"
                        openConfirmDevDialog = true
                    }
                }, modifier = Modifier.weight(0.5f), shape = RoundedCornerShape(8.dp), colors = ButtonDefaults.buttonColors(Color(0xff3453f7),Color.White)) {
                    Text(text = "选择设备")
                }
                if(openConfirmDevDialog)
                    // Confirming closes the dialog and calls selectDev with the four callbacks
                    // HomeContent gave this screen.
                    BackLogDialog(onDismiss = { openConfirmDevDialog = false },{openConfirmDevDialog = false;selectDev(onDevSel,onShowMapChange,onIndexChange,onPing)},{openConfirmDevDialog = false},title = "警告", text = selDevNote)
                Spacer(modifier = Modifier.weight(0.03f))
            }
        }
    }






    /**
     * Copies the chosen Dev into the session fields on the calling thread, then does all server
     * work in a coroutine: claim the device, load domains and areas, choose the next screen,
     * optionally start the proxy, and run the ping loop.
     */
    fun selectDev(
        onDevSel: (Boolean) -> Unit,
        onShowMapChange: (String, Any) -> Unit,
        onIndexChange: (Int, Int) -> Unit,
        onPing: (Boolean, String) -> Unit
    ) {
        curDevId = selectDev.id
        project = selectDev.pname
        type = selectDev.type
        expireTime = Utils.getTimeString(selectDev.endtime)
        // An expired device only gets a long toast; the claim below still goes ahead.
        isExpire = Utils.isExpire(selectDev.endtime)
        if (isExpire) {
            toast("该设备已到期 请登录网站续费使用!", Toast.LENGTH_LONG)
        }
        val macStr = Utils.getMacString(baseContext)
        // Runs off the main thread; toast posts through runOnUiThread, so it can be called from
        // here.
        lifecycleScope.launch(Dispatchers.Default) {
            val useDevResult = Utils.useDev(token, selectDev.id, macStr)
            Utils.log(
                "useDev->${macStr}->$useDevResult",
                Thread.currentThread().stackTrace[2]
            )
            // A failed claim returns before anything is saved, so the bottom bar stays hidden and
            // the screen stays on Device.
            if (useDevResult.code != 0) {
                toast("选择设备失败," + useDevResult.msg)
                return@launch
            }

            // Saved only after a successful claim; Device reads it back on the next auto login.
            saveData("selectDev", Gson().toJson(selectDev))
            onDevSel(true)
            selectDev.online = 1
            onShowMapChange("curDev", selectDev.title + "(" + selectDev.note + ")")

            // A failure here is only logged, and the proxy then starts with whatever domain
            // strings are already held.
            val getDomainResult = Utils.getBlacklistDomain(token, selectDev.id)
            if (getDomainResult.code == 0 && getDomainResult.model is DomainResult) {
                parseDomainList(
                    getDomainResult.model.local,
                    getDomainResult.model.black
                )
            } else {
                Utils.log(getDomainResult.msg, Thread.currentThread().stackTrace[2])
            }

            // On failure areaList keeps its earlier value, or stays unassigned if no earlier call
            // succeeded.
            val getAreaResult = Utils.getArea(token, selectDev.id)
            if (getAreaResult.code == 0 && getAreaResult.model is AreaResult) {
                areaList = getAreaResult.model.data
                onShowMapChange("allDevs", selectDev.allDevs)
                onShowMapChange("onlineDevs", selectDev.onlineDevs)
            } else {
                toast("获取地区列表失败, ${getAreaResult.msg}")
            }

            // isdata 1 means the reply already carries a proxy node, so it becomes ip and the
            // screen goes to Home; otherwise the user is sent to Area to pick regions, whose
            // confirm supplies ip.
            if (useDevResult.model is UseDevResult && useDevResult.model.isdata == 1) {
                ip = useDevResult.model.proxy
                onIndexChange(
                    Constant.DEVICE_UI,
                    Constant.HOME_UI
                )
            } else {
                onIndexChange(Constant.DEVICE_UI, Constant.AREA_UI)
            }
            // With the stored autoLink flag set to "true", the proxy starts right after the claim,
            // using the ip chosen just above.
            if (readData("autoLink").toBoolean()) {
                startProxy(socks5Config)
            }
            if (isPingRunning) {
                return@launch
            }
            isPingRunning = true
            // The first ping happens at once, then the loop sleeps 60000 ms between pings.
            // runCatching is inline, so return@launch inside it ends the coroutine rather than
            // being caught; any thrown exception is only logged and the loop goes on.
            while (true) {
                runCatching {
                    if (curDevId == -1) {
                        return@launch
                    }
                    val pingResult = Utils.ping(token, curDevId, macStr)
                    // Code 1 clears ip and raises the warning dialog through onPing, then ends the
                    // loop.
                    if (pingResult.code == 1) {
                        Utils.log("ping failed", Thread.currentThread().stackTrace[2])
                        ip = IP()
                        onPing(true, pingResult.msg)
                        return@launch
                    }
                    if (pingResult.model is PingResult) {
                        onShowMapChange("onlineDevs", pingResult.model.onlinenum)
                    }
                }.onFailure {
                    Utils.log("ping err $it", Thread.currentThread().stackTrace[2])
                }
                // Sleeps the worker thread for 60000 ms (1000 * 60); the minute counter is bumped
                // afterwards, so "onlineMin" reads 1 after the first full minute.
                Thread.sleep((1000 * 60).toLong())
                onlineMinute++
                onShowMapChange("onlineMin", onlineMinute)
            }
        }
    }

    @Composable
    fun DevList(onchange:(Dev?)->Unit)
    {
        // One visibility flag per device group and one selection flag per device across all
        // groups; both arrays are sized on first composition from logResult.
        val typeVisible= remember { mutableStateListOf(*(Array(logResult.list.size) { false }))}
        // Flattens every group's devices into one list only to size selDevStates; its order
        // follows logResult.list.
        val devList= mutableListOf<Dev>()
        logResult.list.forEach {
            devList.addAll(it.dev)
        }
        val selDevStates= remember { mutableStateListOf(*(Array(devList.size) { false })) }
        val scroll= rememberScrollState()
        Column(modifier = Modifier.verticalScroll(scroll),verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
            logResult.list.forEachIndexed{index,value->
                val onlineCount= value.dev.count {
                    it.online==1
                }
                Surface(shape = RoundedCornerShape(10.dp), shadowElevation = 4.dp) {
                        DevListItem(typeVisible, index, value, onlineCount,this@NewHomeActivity,selDevStates,onchange)
                    }
                Spacer(modifier = Modifier.height(10.dp))
            }

        }
    }

    /**
     * Generic dialog used across the screens. Back or an outside tap does nothing, since
     * onDismissRequest is empty; 确定 calls onConfirm with the current text and then onDismiss; the
     * 关闭 button appears only when needDisMiss is true.
     */
    @Composable
    fun showInputDialog(title:String, t: String?=null, isInput:Boolean, needDisMiss:Boolean=true, onConfirm:(String)->Unit, onDismiss:()->Unit)
    {
        // A null t shows as an empty text or an empty field.
        val showT= if(t==null) "" else t
        // Remembered without a key, so the text is fixed when the dialog enters composition;
        // callers hide the dialog on close, and the next opening starts with the new t.
        var tt by remember { mutableStateOf(showT) }
            AlertDialog(
                onDismissRequest = {

                },
                modifier = Modifier.scale(0.7f),
                title = {
                    Text(text = title)
                },
                text = {
                    if(isInput){
                        // With isInput true the text is editable and the edited value is what
                        // onConfirm receives.
                        OutlinedTextField(value = tt, onValueChange = { tt = it })
                    } else Text(text = tt)
                },
                confirmButton = {
                    Button(
                        onClick = {
                            onConfirm(tt)
                            onDismiss()
                        }) {
                        Text("确定")
                    }
                },
                dismissButton = {
                    if(needDisMiss)
                    Button(
                        onClick = {
                            onDismiss()
                        }) {
                        Text("关闭")
                    }
                }
            )

    }

    /**
     * Posts to the UI thread so callers on background threads, such as selectDev's coroutine, can
     * use it.
     */
    fun toast(msg:String, length:Int= Toast.LENGTH_SHORT)
    {
        runOnUiThread {
            Toast.makeText(baseContext,msg,length).show()
        }
    }
    /**
     * Puts qq into the uin parameter of a chat URI and opens it through
     * AndroidUtils.openBrowserIntent.
     */
    private fun toQQ(qq:String)
    {
        startActivity(AndroidUtils.openBrowserIntent("mqqwpa://im/chat?chat_type=wpa&uin=$qq"))
    }
    /**
     * Appends to the existing strings, adding a fixed extra entry to the local list. Example:
     * local [a] and black [b] from empty fields give localDomain "domain:a," followed by the fixed
     * entry, and blackDomain "domain:b,".
     */
    private fun parseDomainList(localList:List<String>,blackList:List<String>)
    {
        localList.forEach {
            this.localDomain+="domain:"+it+","
        }
        this.localDomain+="domain:ipip.net,"
        blackList.forEach {
            this.blackDomain+="domain:"+it+","
        }
    }
    /**
     * Stops the proxy without a toast when the activity is destroyed, including after the logout
     * confirmation on Home finishes it.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopProxy(false)
        Utils.log("destory ------------", Thread.currentThread().stackTrace[2])
    }

    /**
     * Writes a string to the private preferences file; apply stores it asynchronously and does not
     * report failure.
     */
    fun saveData(key:String,value:String){
        val shared: SharedPreferences =this.getSharedPreferences("tx", Context.MODE_PRIVATE)
        val editer = shared.edit()
        editer.putString(key, value)
        editer.apply()

    }

    /**
     * Returns "" when the key is missing, so callers test with isNotEmpty or toBoolean rather than
     * for null.
     */
    fun readData(key:String):String{
        val shared = this.getSharedPreferences("tx", Context.MODE_PRIVATE)
        return shared.getString(key, "")?: ""
    }


}

// Closing Area returns to the screen it was opened from, or to Home when that is Area itself
fun onAreaIconClick(onIndexChange: (Int, Int) -> Unit, ac: NewHomeActivity) {
    // Example: from Device, selectDev calls onIndexChange(DEVICE_UI, AREA_UI), which records
    // DEVICE_UI in lastUi; closing Area then shows DEVICE_UI and records AREA_UI as the last
    // screen.
    onIndexChange(Constant.AREA_UI, if (ac.lastUi == Constant.AREA_UI) Constant.HOME_UI else ac.lastUi)
}
