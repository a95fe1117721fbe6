package com.elriza.hai

import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.elriza.hai.bean.Socks5Config
import com.elriza.hai.common.Utils
import com.elriza.hai.model.AreaData
import com.elriza.hai.model.AreaResult
import com.elriza.hai.model.Dev
import com.elriza.hai.model.DomainResult
import com.elriza.hai.model.IP
import com.elriza.hai.model.PingResult
import com.elriza.hai.model.UseDevResult
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewHomeActivity : ComponentActivity() {

    var ip: IP = IP()
    var curDevId = -1
    var areaList: List<AreaData>? = null
    val socks5Config = Socks5Config() //socks5配置

    private lateinit var token: String
    private var project = ""
    private var type = ""
    private var expireTime = ""
    private var onlineMinute = 0
    private var isExpire = false
    private var selectDev: Dev = Dev()
    private var isPingRunning = false
    fun selectDev(
        onDevSel: (Boolean) -> Unit,
        onShowMapChange: (String, Any) -> Unit,
        onIndexChange: (Int, Int) -> Unit,
        onPing: (Boolean, String) -> Unit
    ) {
        // These fields are copied from selectDev before the network call, so the expiry toast does
        // not wait on it.
        curDevId = selectDev.id
        project = selectDev.pname
        type = selectDev.type
        expireTime = Utils.getTimeString(selectDev.endtime)
        isExpire = Utils.isExpire(selectDev.endtime)
        if (isExpire) {
            toast("该设备已到期 请登录网站续费使用!", Toast.LENGTH_LONG)
        }
        val macStr = Utils.getMacString(baseContext)
        lifecycleScope.launch(Dispatchers.Default) {
            val useDevResult = Utils.useDev(token, selectDev.id, macStr)
            Utils.log(
                "useDev->${macStr}->$useDevResult",
                Thread.currentThread().stackTrace[2]
            )
            // On a non-zero code nothing is saved, onDevSel is not called and no ping loop starts.
            if (useDevResult.code != 0) {
                toast("选择设备失败," + useDevResult.msg)
                return@launch
            }

            // The selection is persisted only after the server has accepted the device.
            saveData("selectDev", Gson().toJson(selectDev))
            onDevSel(true)
            selectDev.online = 1
            onShowMapChange("curDev", selectDev.title + "(" + selectDev.note + ")")

            val getDomainResult = Utils.getBlacklistDomain(token, selectDev.id)
            if (getDomainResult.code == 0 && getDomainResult.model is DomainResult) {
                parseDomainList(
                    (getDomainResult.model as DomainResult).local,
                    (getDomainResult.model as DomainResult).black
                )
            } else {
                Utils.log(getDomainResult.msg, Thread.currentThread().stackTrace[2])
            }

            val getAreaResult = Utils.getArea(token, selectDev.id)
            if (getAreaResult.code == 0 && getAreaResult.model is AreaResult) {
                areaList = (getAreaResult.model as AreaResult).data
                onShowMapChange("allDevs", selectDev.allDevs)
                onShowMapChange("onlineDevs", selectDev.onlineDevs)
            } else {
                toast("获取地区列表失败, ${getAreaResult.msg}")
            }

            // The home screen is shown only when the server returned proxy data, meaning isdata is
            // 1.
            if (useDevResult.model is UseDevResult && (useDevResult.model as UseDevResult).isdata == 1) {
                ip = (useDevResult.model as UseDevResult).proxy
                onIndexChange(
                    com.elriza.hai.common.Constant.DEVICE_UI,
                    com.elriza.hai.common.Constant.HOME_UI
                )
            } else {
                onIndexChange(com.elriza.hai.common.Constant.DEVICE_UI, 1)
            }
            if (readData("autoLink").toBoolean()) {
                startProxy(socks5Config)
            }
            // Only one ping loop runs per activity. A later selection reuses it, and because the
            // loop reads curDevId on each pass, it pings the newly chosen device.
            if (isPingRunning) {
                return@launch
            }
            isPingRunning = true
            while (true) {
                runCatching {
                    if (curDevId == -1) {
                        // The return is inside runCatching's inline lambda, so it ends the whole
                        // coroutine instead of being caught as a failure. Setting curDevId to -1
                        // is what stops the ping loop.
                        return@launch
                    }
                    val pingResult = Utils.ping(token, curDevId, macStr)
                    if (pingResult.code == 1) {
                        Utils.log("ping failed", Thread.currentThread().stackTrace[2])
                        ip = IP()
                        onPing(true, pingResult.msg)
                        return@launch
                    }
                    if (pingResult.model is PingResult) {
                        onShowMapChange("onlineDevs", (pingResult.model as PingResult).onlinenum)
                    }
                }.onFailure {
                    Utils.log("ping err $it", Thread.currentThread().stackTrace[2])
                }
                // This blocks a Default-dispatcher thread for 60000 ms. onlineMinute counts
                // passes, so it also advances after a failed or thrown ping.
                Thread.sleep((1000 * 60).toLong())
                onlineMinute++
                onShowMapChange("onlineMin", onlineMinute)
            }
        }
    }
}
