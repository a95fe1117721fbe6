// Stand-in for the VPN engine SDK, a device-level host that cannot run here. It opens no tunnel:
// it keeps the config it was given, flips isRunning and answers the callback on the main thread.
package com.elriza.hai

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elriza.hai.bean.Socks5Config

interface V2rayCallback {
    fun start(isSucceed: Boolean, isRun: Boolean)
    fun stop()
}

object V2raySDK {
    val isRunning = MutableLiveData(false)
    private val user = MutableLiveData("")
    val curUser: LiveData<String> = user
    var config: Socks5Config? = null
        private set
    var callback: V2rayCallback? = null
        private set

    @JvmName("runningState")
    fun isRunning(): MutableLiveData<Boolean> = isRunning

    fun startSocks5Proxy(context: Context?, config: Socks5Config, callback: V2rayCallback) {
        this.config = config
        this.callback = callback
        Handler(Looper.getMainLooper()).post {
            user.value = config.userName
            isRunning.value = true
            callback.start(true, true)
        }
    }

    // needToast only asks the real SDK for its own notice; the stand-in shows none
    fun stopSocks5Proxy(context: Context?, needToast: Boolean = true) {
        Handler(Looper.getMainLooper()).post {
            isRunning.value = false
            callback?.stop()
        }
    }
}
