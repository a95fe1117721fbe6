/*
 * Drives NewLoginActivity against the backend held by AppRule. Each test launches the screen,
 * fills or clicks its nodes by semantics, and then checks the saved preferences, the latest toast,
 * the started service, the next started activity and the backend's log of API names. Toggleable
 * nodes are found by index: 0 and 1 are the auto login and auto link boxes, and 2 is the
 * agreement. A change in their order on screen breaks these tests.
 */
package com.elriza.hai

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.elriza.hai.common.Constant
import com.elriza.hai.model.LogResult
import com.elriza.hai.service.NpcService
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Order 0 makes AppRule the outer rule, so its backend exists before the empty Compose rule
     * and before every launch in the test.
     */
    @get:Rule(order = 0)
    val server = AppRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun logInSavesTheAccountStartsNpcAndOpensHome() {
        // Without a paid group the login ends in the buy dialog instead, as
        // accountWithoutDeviceGroupsIsSentToBuy shows.
        server.backend.addPaidGroup(USER, "共享")
        launchLogin()
        compose.logIn(USER)

        val vkey = "BYcompany-androidnps-$USER-${AppRule.ANDROID_ID}"
        // Comparing the whole map proves that exactly four entries were written: the name, the
        // password, the vkey, and the vkey again under the user as its key.
        assertEquals(mapOf("inputName" to USER, "inputPwd" to USER, "vkey" to vkey, USER to vkey), prefs().all)
        val service = shadowOf(app).nextStartedService
        assertEquals(NpcService::class.java.name, service.component?.className)
        assertEquals(vkey, service.getStringExtra("vkey"))
        assertEquals("登录成功！", lastToast())
        val home = nextActivity()!!
        assertEquals(NewHomeActivity::class.java.name, home.component?.className)
        // The home intent carries the login answer as JSON. Its list size of 1 is the single group
        // added above.
        val result = Gson().fromJson(home.getStringExtra("data"), LogResult::class.java)
        assertEquals(0, result.code)
        assertEquals(1, result.list.size)
    }

    @Test
    fun loginErrorsShowTheirMessagesAndStayOnLogin() {
        launchLogin()
        // agreement unticked: nothing is asked
        compose.onAllNodes(isToggleable())[2].performClick()
        compose.logIn(USER)
        assertEquals("请同意使用协议！", lastToast())
        // Only the launch's update check reached the server, so the unticked agreement stopped the
        // login before it sent anything.
        assertEquals(listOf("update"), server.backend.requests.map { it.first })
        compose.onAllNodes(isToggleable())[2].performClick()

        // The password field still holds USER from logIn, and the account's password equals its
        // user. Appending x makes the password wrong.
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("x")
        compose.onNodeWithText("登录").performClick()
        awaitLogin()
        assertEquals("登录失败:账号或密码错误！", lastToast())

        // With the server gone the request itself fails, which gives the generic failure toast
        // rather than the server's text.
        server.backend.stop()
        compose.onNodeWithText("登录").performClick()
        awaitLogin()
        assertEquals("登录失败！", lastToast())
        // None of the three attempts started an activity.
        assertNull(nextActivity())
    }

    @Test
    fun accountWithoutDeviceGroupsIsSentToBuy() {
        launchLogin()
        // No group is added here, so the account has nothing paid and the buy dialog appears.
        compose.logIn(USER)
        compose.onNodeWithText("请登录网站购买授权").assertExists()
        compose.onNodeWithText("确定").performClick()
        val buy = nextActivity()!!
        assertEquals(Intent.ACTION_VIEW, buy.action)
        assertEquals(Uri.parse(Constant.DOMAIN_OPEN), buy.data)
        // The confirm started exactly one activity and closed the dialog.
        assertNull(nextActivity())
        compose.onNodeWithText("请登录网站购买授权").assertDoesNotExist()
    }

    /** The text the field draws, after its obfuscation. */
    private fun shownText(field: SemanticsNodeInteraction): String {
        val layouts = mutableListOf<TextLayoutResult>()
        // The action fills the list with the field's layout. layoutInput holds the text after its
        // visual transformation, so a hidden password reads as bullets.
        field.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        return layouts.first().layoutInput.text.text
    }

    @Test
    fun passwordToggleShowsAndHidesAndForgotOpensThePage() {
        launchLogin()
        val password = compose.onAllNodes(hasSetTextAction())[1]
        password.performTextInput("secret")
        // The eye icon is the only clickable node inside a text field. onNode fails if it matches
        // none or more than one.
        val toggle = compose.onNode(hasClickAction() and hasAnyAncestor(hasSetTextAction()))
        // Six bullets for the six characters of "secret".
        assertEquals("••••••", shownText(password))
        toggle.performClick()
        assertEquals("secret", shownText(password))
        toggle.performClick()
        assertEquals("••••••", shownText(password))
        compose.onNodeWithText("忘记密码？").performClick()
        assertEquals(Uri.parse(Constant.FORGET_PWD_URL), nextActivity()!!.data)
    }

    @Test
    fun newerVersionOffersTheUpdate() {
        // use closes each scenario. With the version in the data file, no update prompt is shown.
        launchLogin().use {
            compose.onNodeWithText("欢迎使用沧海加速器").assertExists()
            compose.onNodeWithText("更新提示").assertDoesNotExist()
        }
        // The update answer is read from state on every request, so the next launch sees version
        // 1.1 and offers it with a cancel button.
        server.backend.state.version.ver = "1.1"
        launchLogin().use {
            compose.onNodeWithText("更新提示").assertExists()
            compose.onNodeWithText("取消").assertExists()
        }

        // A must update drops the cancel button.
        server.backend.state.version.isMustLimit = 1
        launchLogin()
        compose.onNodeWithText("检测到新版本，是否更新？").assertExists()
        compose.onNodeWithText("取消").assertDoesNotExist()
        compose.onNodeWithText("确定").performClick()
        assertEquals(Uri.parse(server.backend.state.version.url), nextActivity()!!.data)
        // a must update stays on screen after its confirm
        compose.onNodeWithText("检测到新版本，是否更新？").assertExists()
    }

    @Test
    fun aSlowServerLeavesTheScreenFree() {
        server.backend.addPaidGroup(USER, "共享")
        val answer = CountDownLatch(1)
        // Every request, the launch's update check included, waits in the server for up to 20 s
        // until the latch is counted down.
        server.backend.onRequest = { answer.await(20, TimeUnit.SECONDS) }
        val started = System.currentTimeMillis()
        // launch is used instead of launchLogin, because launchLogin's awaitLogin would wait on
        // the update check that the server is holding.
        launch<NewLoginActivity>(Intent(app, NewLoginActivity::class.java))
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(USER)
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement(USER)
        compose.onNodeWithText("登录").performClick()
        // the update check and the login wait for the server off the main thread
        assertTrue(System.currentTimeMillis() - started < 10_000)
        assertNull(nextActivity())
        // Releases the held answers. awaitLogin then runs the main looper until the login
        // coroutine ends.
        answer.countDown()
        awaitLogin()
        assertEquals("登录成功！", lastToast())
        assertEquals(NewHomeActivity::class.java.name, nextActivity()!!.component?.className)
    }

    @Test
    fun autoLoginLogsInWithTheSavedAccountUnlessCancelled() {
        server.backend.addPaidGroup(USER, "共享")
        launchLogin().use {
            compose.onNodeWithText("自动登录").assertExists()
            compose.onAllNodes(isToggleable())[0].performClick()
            compose.onAllNodes(isToggleable())[1].performClick()
            compose.logIn(USER)
        }
        // The flags are saved as the strings "true" and "false".
        assertEquals("true", prefs().getString("autoLogin", ""))
        assertEquals("true", prefs().getString("autoLink", ""))
        assertEquals(NewHomeActivity::class.java.name, nextActivity()!!.component?.className)

        // A bare launch logs in with the saved account and opens home without any typing.
        launchLogin().close()
        assertEquals(NewHomeActivity::class.java.name, nextActivity()!!.component?.className)
        // Two launches, each sending an update check and then a mainlogin.
        assertEquals(listOf("update", "mainlogin", "update", "mainlogin"), server.backend.requests.map { it.first })

        // The "cancel" extra turns both saved flags to "false" and keeps the screen from logging
        // in.
        val back = Intent(app, NewLoginActivity::class.java).putExtra("cancel", "true")
        launch<NewLoginActivity>(back)
        compose.waitForIdle()
        assertNull(nextActivity())
        assertEquals("false", prefs().getString("autoLogin", ""))
        assertEquals("false", prefs().getString("autoLink", ""))
    }
}
