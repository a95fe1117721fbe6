/*
 * Compose tests for the Home screen after a device is chosen. They cover the masked account, the
 * local or proxy IP and its region, and starting and stopping the proxy through confirm dialogs
 * and VPN consent. They also cover auto-connect, one-click switching between proxies, and leaving
 * Home by back presses or the quit icon. Shown IPs have their middle two parts masked, so the
 * screen shows 127.*.*.11 where the engine config holds 127.0.1.11.
 */
package com.elriza.hai

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.elriza.hai.backend.Backend
import com.elriza.hai.common.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule(order = 0)
    val server = AppRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * Dialogs reuse the OK label of the buttons behind them, so the last matching node is taken as
     * the dialog's.
     */
    private fun confirmDialog() = compose.onAllNodesWithText("确定").onLast().performClick()

    @Test
    fun startUpShowsTheMaskedAccountAndLocalIpOrItsDefault() {
        val group = server.backend.addPaidGroup(USER, "共享")
        val first = compose.openHome()
        compose.chooseDeviceWithProxy(group)
        compose.onNodeWithText("138****8000").assertExists()
        compose.onNodeWithText("127.*.*.1").assertExists()
        compose.onNodeWithText("上海上海").assertExists()
        first.end()
        launchLogin().use { compose.logIn(USER) }
        val home = nextActivity()!!
        // Home launches while the backend is down, so the region shows its unknown default. The
        // backend comes back on the same port before a device is chosen.
        server.backend.stop()
        launch<NewHomeActivity>(home)
        server.backend.start(Integer.getInteger("http.proxyPort"))
        compose.chooseDeviceWithProxy(group)
        compose.onNodeWithText("未知未知").assertExists()
    }

    @Test
    fun homeShowsTheDeviceAndStartsAndStopsTheProxyAfterVpnConsent() {
        val group = server.backend.addPaidGroup(USER, "共享")
        val scenario = compose.openHome()
        compose.chooseDeviceWithProxy(group)
        compose.waitForText("2/1")
        listOf("共享套餐", Utils.getTimeString(group.endtime), "共享").forEach { compose.onNodeWithText(it).assertExists() }

        // From here on, every start needs a consent result, which the test delivers by hand.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
        lateinit var activity: Activity
        scenario.onActivity { activity = it }
        compose.tap("点击连接")
        compose.onNodeWithText("确定要开启代理吗？").assertExists()
        confirmDialog()
        val consent = shadowOf(activity).nextStartedActivityForResult.intent
        // A cancelled consent must leave the engine stopped; only the RESULT_OK after the next tap
        // starts it.
        shadowOf(activity).receiveResult(consent, Activity.RESULT_CANCELED, null)
        compose.waitForIdle()
        assertFalse(V2raySDK.isRunning.value!!)
        compose.tap("点击连接")
        confirmDialog()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        compose.waitForText("连接成功")
        compose.onNodeWithText("127.*.*.11").assertExists()
        compose.onNodeWithText("广东广州").assertExists()
        val config = V2raySDK.config!!
        // The engine gets the first proxy's plain host, port and credentials, while the screen
        // shows the masked host.
        assertEquals(listOf("127.0.1.11", 1081, "gz1", "p101"), listOf(config.host, config.port, config.userName, config.password))
        // Domain entries are joined with a comma after each one, the last included.
        assertEquals("domain:example.cn,domain:example.com.cn,domain:ipip.net,", config.localDomain)
        assertEquals("domain:blocked.example,", config.blackDomain)

        compose.tap("连接成功")
        compose.onNodeWithText("确定要关闭代理吗？").assertExists()
        confirmDialog()
        compose.waitForText("点击连接")
        compose.onNodeWithText("127.*.*.1").assertExists()
        assertFalse(V2raySDK.isRunning.value!!)

        // a switch while stopped keeps the local IP until the proxy runs on the new one
        compose.onNodeWithText("一键切换").performClick()
        confirmDialog()
        compose.onNodeWithText("127.*.*.1").assertExists()
        compose.tap("点击连接")
        confirmDialog()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        compose.waitForText("127.*.*.12")

        // a start the engine reports failed leaves the proxy off
        V2raySDK.callback!!.start(false, false)
        compose.waitForText("点击连接")
        assertFalse(V2raySDK.isRunning.value!!)
    }

    @Test
    fun autoConnectStartsTheProxyAndOneClickSwitchRestartsItOnAnotherProxy() {
        // With autoLink set before Home opens, it connects without a tap.
        prefs().edit().putString("autoLink", "true").commit()
        val group = server.backend.addPaidGroup(USER, "共享")
        compose.openHome()
        compose.chooseDeviceWithProxy(group)
        compose.waitForText("连接成功")
        compose.onNodeWithText("127.*.*.11").assertExists()

        compose.onNodeWithText("一键切换").performClick()
        compose.onNodeWithText("确定要切换代理吗？").assertExists()
        confirmDialog()
        compose.waitForText("127.*.*.12")
        compose.waitForText("连接成功")
        assertEquals("127.0.1.12", V2raySDK.config!!.host)
        assertTrue(V2raySDK.isRunning.value!!)

        // only the current proxy fits the device's areas now
        group.devs[0].areas = listOf(Backend.Area(1, 101, 3))
        compose.onNodeWithText("一键切换").performClick()
        confirmDialog()
        assertEquals("所选地区暂无可用线路", lastToast())
        compose.onNodeWithText("127.*.*.12").assertExists()
    }

    @Test
    fun leavingHome() {
        val group = server.backend.addPaidGroup(USER, "共享")
        val scenario = compose.openHome()
        compose.onNodeWithText("返回登陆").performClick()
        val login = nextActivity()!!
        assertEquals(NewLoginActivity::class.java.name, login.component?.className)
        assertEquals("true", login.getStringExtra("cancel"))

        // The first back press shows the press-again toast. A second press right away adds no
        // toast, while a press after 2.1 seconds shows it again.
        val toasts = ShadowToast.shownToastCount()
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        assertEquals("再按一次返回键退出", lastToast())
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        Thread.sleep(2100)
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        assertEquals(toasts + 2, ShadowToast.shownToastCount())

        prefs().edit().putString("autoLink", "true").commit()
        compose.chooseDeviceWithProxy(group)
        compose.waitForText("连接成功")
        lateinit var activity: Activity
        scenario.onActivity { activity = it }
        // The quit icon asks first: cancelling keeps the activity, and confirming finishes it.
        compose.onAllNodesWithContentDescription("quit_log")[0].performClick()
        compose.onNodeWithText("确认要返回登录界面吗，这会断开已有的链接。").assertExists()
        compose.onNodeWithText("取消").performClick()
        assertFalse(activity.isFinishing)
        compose.onAllNodesWithContentDescription("quit_log")[0].performClick()
        compose.onNodeWithText("确定").performClick()
        assertTrue(activity.isFinishing)
        scenario.end()
        // Idling after the scenario ends lets teardown work run, after which the engine must be
        // stopped.
        ShadowLooper.idleMainLooper()
        // leaving stops the proxy
        assertFalse(V2raySDK.isRunning.value!!)
    }
}
