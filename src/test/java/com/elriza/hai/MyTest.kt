/*
 * Checks the 我的 tab of NewHomeActivity. openMy buys a group of the given type on the backend, logs
 * in, picks the group's first device with a proxy and opens the tab. Each test then looks for the
 * account's figures and follows the tab's rows to outside pages or sub-screens and back. Tests end
 * by logging the account in again through Utils.mainLogin, so the app's token no longer matches.
 * The next row that needs the server must then only toast the session-expired text.
 */
package com.elriza.hai

import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.elriza.hai.backend.Backend
import com.elriza.hai.common.Constant
import com.elriza.hai.common.Utils
import com.elriza.hai.model.Dev
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyTest {
    @get:Rule(order = 0)
    val server = AppRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private fun openMy(type: String, user: String = USER) {
        // The group is needed because chooseDeviceWithProxy sets the proxy area on its first
        // device before picking it.
        val group = server.backend.addPaidGroup(user, type)
        compose.openHome(user)
        compose.chooseDeviceWithProxy(group)
        compose.onNodeWithText("我的").performClick()
    }

    /** Ends the app's session on the stand-in by logging the account in elsewhere. */
    private fun loginElsewhere() = Utils.mainLogin(USER, USER, 0)

    @Test
    fun myShowsTheAccountAndOpensItsPages() {
        openMy("共享")
        // USER 13800138000 is masked to its first three and last four digits, as maskPhone does in
        // UtilsTest.
        listOf("138****8000", "金币：45", "会员未到期", "已认证").forEach { compose.onNodeWithText(it).assertExists() }
        // 2 matches the default of two devices that addPaidGroup adds.
        compose.onNodeWithText("总授权数量:2", substring = true).assertExists()
        val pages = listOf("立即购买" to Constant.BUY_NOW, "使用帮助" to Constant.HELP, "联系客服" to "mqqwpa://im/chat?chat_type=wpa&uin=123456")
        // Each row must start a view intent for its own URL, read back from the started activities
        // in order.
        pages.forEach { (row, url) ->
            compose.onNodeWithText(row).performClick()
            assertEquals(Uri.parse(url), nextActivity()!!.data)
        }
        compose.onNodeWithText("关于我们").performClick()
        compose.onNodeWithText("关于沧海\n沧海加速器 & 代理服务", substring = true).assertExists()
        compose.onNodeWithText("确定").performClick()

        loginElsewhere()
        compose.onNodeWithText("关于我们").performClick()
        // The about request now carries a token the backend no longer knows.
        assertEquals("登录已失效，请重新登录", lastToast())
    }

    @Test
    fun exclusiveCoinsUnverifiedAndExpiredMembership() {
        openMy("独享")
        compose.onNodeWithText("金币：120").assertExists()
        // Ends the first account's activities before the second account logs in.
        closeActivities()

        // auto login chooses the saved device, which had expired when it was saved
        val renewed = server.backend.addPaidGroup(EXPIRED_USER, "共享")
        // With an area set, usedev finds a proxy for the renewed device.
        renewed.devs[0].areas = listOf(Backend.Area(1, 101, null))
        prefs().edit().putString("autoLogin", "true")
            .putString("selectDev", Gson().toJson(Dev(id = renewed.devs[0].id, title = "设备1", endtime = 1704067200))).commit()
        compose.openHome(EXPIRED_USER)
        compose.waitForText("一键切换")
        compose.onNodeWithText("我的").performClick()
        compose.onNodeWithText("会员已到期").assertExists()
        compose.onNodeWithText("未认证").assertExists()
    }

    @Test
    fun purchaseRecordsListTheAccountsRecordsAndGoBack() {
        openMy("共享")
        compose.onNodeWithText("购买记录").performClick()
        listOf("项目名：共享套餐", "花费金币：30.0", "原始金币：75.0", "剩余金币：45.0", "详情：购买共享设备1台")
            .forEach { compose.onNodeWithText(it).assertExists() }
        // The first node described as "back" is the page's back arrow.
        compose.onAllNodesWithContentDescription("back")[0].performClick()
        compose.onNodeWithText("一键切换").assertExists()

        compose.onNodeWithText("我的").performClick()
        loginElsewhere()
        compose.onNodeWithText("购买记录").performClick()
        assertEquals("登录已失效，请重新登录", lastToast())
        // After the failed request the 我的 page stays on screen.
        compose.onNodeWithText("会员未到期").assertExists()
    }

    @Test
    fun messageCentreListsTitlesAndShowsAMessage() {
        openMy("共享")
        compose.onNodeWithText("消息中心").performClick()
        compose.onNodeWithText("新线路上线").assertExists()
        compose.onNodeWithText("维护通知").performClick()
        compose.onNodeWithText("今晚23:00线路维护", substring = true).assertExists()
        compose.onNodeWithText("确定").performClick()
        compose.onAllNodesWithContentDescription("back")[0].performClick()
        compose.onNodeWithText("一键切换").assertExists()

        compose.onNodeWithText("我的").performClick()
        loginElsewhere()
        compose.onNodeWithText("消息中心").performClick()
        assertEquals("登录已失效，请重新登录", lastToast())
    }
}
