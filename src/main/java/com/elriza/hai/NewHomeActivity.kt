package com.elriza.hai

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.core.view.WindowInsetsCompat
import com.elriza.hai.bean.Socks5Config
import com.elriza.hai.common.Constant
import com.elriza.hai.common.Utils
import com.elriza.hai.model.AreaData
import com.elriza.hai.model.Dev
import com.elriza.hai.model.IP
import com.elriza.hai.model.IPRes
import com.elriza.hai.model.IntegralResult
import com.elriza.hai.model.LogResult
import com.elriza.hai.model.MsgCenterResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class NewHomeActivity : ComponentActivity() {

    internal lateinit var areaList: List<AreaData>
    internal var isChanging = false;
    internal var token: String? = null
    private var msgCenterResult: MsgCenterResult? = null
    internal lateinit var logResult: LogResult
    private var integralResult: IntegralResult? = null                      // 积分信息
    private var isExpire = false
    private var project = ""
    private var mobile: String? = null
    private var type = ""
    private var expireTime = ""
    private var saveCheckedId: SnapshotStateMap<Long, Long> = mutableStateMapOf()
    private var curDevId = -1
    private var localDomain = ""
    private var blackDomain = ""
    private var isPingRunning = false
    internal var lastUi = Constant.HOME_UI
    private var isFirst = true
    private var selectDev = Dev() // 显示当前选中
    private var localIp = IP() // 本机ip
    private var ip = IP() // 代理后的 ip
    private var onlineMinute = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        onBackPressedDispatcher.addCallback(this, onBackPress)

        logResult = Gson().fromJson(intent.getStringExtra("data"), object : TypeToken<LogResult>() {}.type)
        token = logResult.token
        mobile = Utils.maskPhone(logResult.userinfo.mobile.toString())
        Utils.log(logResult.toString())

        var areaMap = Utils.getCurIpArea()
        // Indexes 2 and 3 are read below, so a result with three or fewer area entries is replaced
        // by a default IPRes.
        if (areaMap.data.area.size <= 3) {
            areaMap = IPRes()
        }
        if (readData("saveCheckedId").isNotEmpty()) {
            saveCheckedId = Gson().fromJson(readData("saveCheckedId"), object : TypeToken<SnapshotStateMap<Long, Long>>() {}.type)
        }
        localIp.ip = areaMap.data.ip
        localIp.areaname = areaMap.data.area[2]
        localIp.cityname = areaMap.data.area[3]
        Utils.log(areaMap.toString())

        setContent {
            HomeContent()
        }

        // Edge-to-edge lets content draw under the system bars, so the root gets bottom padding
        // equal to the bar height; the insets are passed on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView.rootView) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            window.decorView.rootView.updatePadding(bottom = systemBars.bottom)
            insets
        }
    }

    /**
     * Registered as a property initializer because launchers must be registered before the
     * activity starts. The proxy starts only if the user grants VPN permission; a cancel does
     * nothing.
     */
    private val requestVpnPermission: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            V2raySDK.startSocks5Proxy(this, socks5Config, callback)
        }
    }

    internal val socks5Config = Socks5Config()

    private val callback = object : V2rayCallback {
        override fun start(isSucceed: Boolean, isRun: Boolean) {
            // Clears the switching flag once a start attempt reports back, so another switch can
            // begin.
            isChanging = false
            Utils.log("isSucceed:$isSucceed,isRun:$isRun")
            V2raySDK.isRunning().value = true
        }

        override fun stop() {
            Utils.log("stop....")
        }
    }

    /**
     * -1 means back has not been pressed yet.
     */
    private var lastPressBack = -1L

    private val onBackPress = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // 监听返回键
            val currentTime = System.currentTimeMillis()
            // Two presses within 2000 ms send the task to the background instead of finishing it.
            // For example, presses at 0 and 1500 ms leave the app; presses at 0 and 2500 ms just
            // show the prompt again.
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

}
