package com.elriza.hai

import android.net.VpnService

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.PowerSettingsNew
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.elriza.hai.bean.Socks5Config
import com.elriza.hai.common.Utils
import com.elriza.hai.model.IP

class NewHomeActivity : ComponentActivity() {

    /**
     * When true, the run-state observer skips all UI updates.
     */
    var isChanging = false

    private var localDomain = ""

    private var blackDomain = ""

    private var localIp = IP()

    var ip = IP()

    val socks5Config = Socks5Config()

    @Composable
    fun SwitchStartProxy(onIpChange: (IP) -> Unit) {
        // isChecked is set only by the observer below, so it follows the SDK run state rather than
        // the click.
        val isChecked = remember { mutableStateOf(false) }
        val showDialog = remember { mutableStateOf(false) }
        val showDialog1 = remember { mutableStateOf(false) }
        val proxyStartName = remember { mutableStateOf("点击连接") }
        val isRunning = V2raySDK.isRunning()
        // 根据代理运行状态切换当前 IP 和按钮文字
        isRunning.observe(this) {
            // While isChanging is true, run-state changes are ignored, so the shown IP and button
            // keep their current values.
            if (!isChanging) {
                Utils.log(ip.toString(), Thread.currentThread().stackTrace[2])

                // A running proxy shows the remote ip; a stopped one falls back to localIp.
                if (it) {
                    onIpChange(ip)
                } else {
                    onIpChange(localIp)
                }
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
                    showDialog1.value = true
                } else {
                    showDialog.value = true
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

        // Both confirm and dismiss clear the flag, so the dialog closes either way.
        if (showDialog.value) {
            showInputDialog(
                title = "提示",
                t = "确定要开启代理吗？",
                isInput = false,
                onConfirm = { text ->
                    startProxy(socks5Config)
                    showDialog.value = false
                },
                onDismiss = { showDialog.value = false }
            )
        }


        if (showDialog1.value) {
            showInputDialog(
                title = "提示",
                t = "确定要关闭代理吗？",
                isInput = false,
                onConfirm = { text ->
                    stopProxy()
                    showDialog1.value = false
                },
                onDismiss = { showDialog1.value = false }
            )
        }
    }


    fun startProxy(
        config: Socks5Config
    ) {
        val proxyApps = arrayListOf<String>()
        // The shared socks5Config is overwritten on each start with the current ip's host, port
        // and credentials.
        config.host = ip.ip
        config.port = ip.port
        config.userName = ip.user
        config.password = ip.pass
        // proxyApps is always empty here, so no app list is passed on.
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
     * needToast defaults to true and is passed straight to the SDK stop call.
     */
    fun stopProxy(
        needToast: Boolean = true
    ) {
        V2raySDK.stopSocks5Proxy(
            this@NewHomeActivity,
 needToast
        )
    }
}
