/*
 * Robolectric tests for choosing a device on Home. They cover the requests that follow a choice,
 * the rules for ticking devices in expired or online groups, and auto-login with a saved expired
 * device. They also cover editing a device note and a ping that finds the device used elsewhere.
 * Each test adds a paid group on the backend, opens Home through shared helpers, and asserts on
 * toasts, backend state and stored preferences.
 */
package com.elriza.hai

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasSetTextAction
import com.elriza.hai.model.Dev
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeDeviceTest {
    @get:Rule(order = 0)
    val server = AppRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun choosingADeviceWithoutAreasOpensAreaAndWithAreasOpensHome() {
        val group = server.backend.addPaidGroup(USER, "共享")
        val first = compose.openHome()
        // The counter starts at 2/0; later tests wait for 2/1 once a chosen device is online.
        compose.onNodeWithText("2/0").assertExists()
        // the bottom bar shows once a device is chosen
        compose.onNodeWithText("我的").assertDoesNotExist()
        compose.chooseDevice(group)
        compose.waitForText("选择省")
        compose.onNodeWithText("我的").assertExists()
        // Update and login calls are filtered out, so only the requests caused by the choice are
        // compared, in order.
        assertEquals(listOf("usedev", "getBlacklistDomain", "getarea", "ping"),
            server.backend.requests.map { it.first }.filter { it != "update" && it != "mainlogin" }.take(4))
        assertEquals(group.devs[0].id, Gson().fromJson(prefs().getString("selectDev", ""), Dev::class.java).id)
        assertEquals(1, group.devs[0].online)

        first.end()
        // The first choice leads to the area picker. This one, made with a proxy, is expected to
        // stay on Home, where the counter reaches 2/1.
        val second = server.backend.addPaidGroup(USER, "共享")
        compose.openHome()
        compose.chooseDeviceWithProxy(second)
        compose.waitForText("2/1")
    }

    @Test
    fun deviceChoiceRules() {
        val paid = server.backend.addPaidGroup(EXPIRED_USER, "共享")
        // Marking the second device online sets up the warning dialog checked below.
        paid.devs[1].online = 1
        compose.openHome(EXPIRED_USER)
        // nothing ticked
        compose.onNodeWithText("选择设备").performClick()
        assertEquals("请选择一个设备", lastToast())
        // a device of the expired group cannot be chosen
        compose.onNodeWithText("共享1").performClick()
        // Ticking a device of the expired group must not count as a choice, so the same prompt
        // comes back.
        compose.onAllNodes(isToggleable())[0].performClick()
        val toasts = ShadowToast.shownToastCount()
        compose.onNodeWithText("选择设备").performClick()
        // Counting toasts proves a new toast was shown, not just that the old text is still the
        // last one.
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals("请选择一个设备", lastToast())
        compose.onNodeWithText("共享1").performClick()
        // unticking a device clears the choice
        compose.onNodeWithText(paid.title).performClick()
        compose.onAllNodes(isToggleable())[0].performClick()
        // Ticking and then unticking the same device leaves no choice.
        compose.onAllNodes(isToggleable())[0].performClick()
        compose.onNodeWithText("选择设备").performClick()
        assertEquals(toasts + 2, ShadowToast.shownToastCount())
        assertEquals("请选择一个设备", lastToast())
        // an online device warns
        compose.onAllNodes(isToggleable())[1].performClick()
        compose.onNodeWithText("选择设备").performClick()
        compose.onNodeWithText("该设备已经在线,确定要选择设备2吗").assertExists()
        // usedev refused: the group ran out after the login
        paid.endtime = 1
        compose.onNodeWithText("确定").performClick()
        compose.waitForToast("选择设备失败,设备已到期")
        compose.onNodeWithText("选择设备").assertExists()
    }

    @Test
    fun savedExpiredDeviceToastsOnAutoLogin() {
        server.backend.addPaidGroup(EXPIRED_USER, "共享")
        prefs().edit().putString("autoLogin", "true")
            .putString("selectDev", Gson().toJson(Dev(id = 1, title = "设备1", endtime = 1704067200))).commit()
        compose.openHome(EXPIRED_USER)
        compose.waitForToast("选择设备失败,设备已到期")
        assertTrue(ShadowToast.showedToast("该设备已到期 请登录网站续费使用!"))
    }

    @Test
    fun editingANoteStoresAndShowsIt() {
        val group = server.backend.addPaidGroup(USER, "共享")
        compose.openHome()
        compose.onNodeWithText(group.title).performClick()
        val note = compose.onAllNodesWithText("备注：", substring = true)[0].fetchSemanticsNode()
        // The note row is matched by substring, since its label is followed by the current note,
        // and then clicked through its semantics node.
        compose.click(note)
        val dialog = compose.windowNodes()
        dialog.withText("要修改设备1的备注吗？")
        // The dialog lives in its own window, so text is set through the SetText action of its
        // first node that has one.
        dialog.first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("客厅"))
        compose.click(compose.windowNodes().withText("确定"))
        assertEquals("客厅", group.devs[0].note)
        compose.onNodeWithText("备注：客厅").assertExists()
    }

    @Test
    fun pingUpdatesTheOnlineCountAndAFailedPingWarnsAndReturnsToLogin() {
        val group = server.backend.addPaidGroup(USER, "共享")
        val first = compose.openHome()
        compose.chooseDeviceWithProxy(group)
        compose.waitForText("2/1")
        assertNull(nextActivity())
        first.end()

        val other = server.backend.addPaidGroup(USER, "共享")
        // When ping is called, the device moves to another mac, so the ping after choosing reports
        // use elsewhere.
        server.backend.onRequest = { if (it == "ping") other.devs[0].mac = "elsewhere" }
        compose.openHome()
        compose.chooseDeviceWithProxy(other)
        compose.waitForText("设备已在别处使用")
        compose.onNodeWithText("警告").assertExists()
        compose.onNodeWithText("确定").performClick()
        val login = nextActivity()!!
        assertEquals(NewLoginActivity::class.java.name, login.component?.className)
        // The login screen is started with cancel set to the string true.
        assertEquals("true", login.getStringExtra("cancel"))
    }
}
