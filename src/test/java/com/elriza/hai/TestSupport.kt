package com.elriza.hai

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.elriza.hai.backend.Backend
import kotlinx.coroutines.job
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

const val USER = "13800138000"
const val EXPIRED_USER = "13912345678"

val app: Application get() = ApplicationProvider.getApplicationContext()

private val launched = mutableMapOf<ActivityScenario<*>, Activity>()

/** Launches an activity; AppRule closes it after the test, so no window outlives its test. */
fun <A : Activity> launch(intent: Intent): ActivityScenario<A> =
    ActivityScenario.launch<A>(intent).also { scenario -> scenario.onActivity { launched[scenario] = it } }

/** Launches the login screen and waits for its update check (and an auto login) to end. */
fun launchLogin(): ActivityScenario<NewLoginActivity> = launch<NewLoginActivity>(Intent(app, NewLoginActivity::class.java)).also { awaitLogin() }

/** Runs the main looper until the login screens' coroutines (update check, login) have ended. */
fun awaitLogin() {
    val deadline = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < deadline &&
        launched.values.filterIsInstance<NewLoginActivity>().any { it.lifecycleScope.coroutineContext.job.children.any() }) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

fun closeActivities() {
    launched.keys.forEach { it.end() }
    launched.clear()
    awaitBackgroundWork()
}

/**
 * Closes an activity; a home activity's device ping loop is ended as logging out does, so it dies with
 * its test, also when the app finished the activity itself.
 */
fun ActivityScenario<*>.end() {
    (launched[this] as? NewHomeActivity)?.curDevId = -1
    close()
}

/**
 * Waits until no coroutine worker runs the app's code (a ping loop asleep aside), then runs what they
 * posted to the main looper: when Robolectric's reset of the looper drops the apply that Compose posts
 * for a state write, Compose never posts one again and no later test gets idle.
 */
private fun awaitBackgroundWork() {
    val deadline = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < deadline && Thread.getAllStackTraces().any { (thread, stack) ->
            thread.name.startsWith("DefaultDispatcher") && stack.firstOrNull()?.methodName?.startsWith("sleep") != true &&
                stack.any { it.className.startsWith("com.elriza.hai") }
        }) Thread.sleep(10)
    shadowOf(Looper.getMainLooper()).idle()
}

/** The app's own preference file, as the activities save and read it. */
fun prefs(): SharedPreferences = app.getSharedPreferences("tx", Context.MODE_PRIVATE)

fun nextActivity(): Intent? = shadowOf(app).nextStartedActivity

fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

/** Types the account and password into the login screen and presses 登录. */
fun ComposeTestRule.logIn(user: String, pass: String = user) {
    onAllNodes(hasSetTextAction())[0].performTextReplacement(user)
    onAllNodes(hasSetTextAction())[1].performTextReplacement(pass)
    onNodeWithText("登录").performClick()
    awaitLogin()
    waitForIdle()
}

/** Logs in through NewLoginActivity and opens NewHomeActivity with the intent the login made. */
fun ComposeTestRule.openHome(user: String = USER): ActivityScenario<NewHomeActivity> {
    launchLogin().use { logIn(user) }
    return launch(nextActivity()!!)
}

/**
 * Clicks through the node's semantics: Robolectric's fonts draw Chinese text taller than a phone
 * does, so the fixed-height home card leaves its connect button no height to touch.
 */
fun ComposeTestRule.tap(text: String) {
    onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)
}

/** Waits for a toast shown from a background thread, which posts it to the main looper. */
fun ComposeTestRule.waitForToast(text: String) =
    waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); lastToast() == text }

/** Waits for a text, running what background threads posted to the main looper meanwhile. */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) = waitUntil(10_000) {
    shadowOf(Looper.getMainLooper()).idle()
    onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
}

/** On the Device screen: opens the group, ticks its device at [index] and confirms the choice. */
fun ComposeTestRule.chooseDevice(group: Backend.Group, index: Int = 0) {
    onNodeWithText(group.title).performClick()
    onAllNodes(isToggleable())[index].performClick()
    onNodeWithText("选择设备").performClick()
    onNodeWithText("确定").performClick()
}

/** Chooses the group's first device, its proxy coming from the given city, and waits for Home. */
fun ComposeTestRule.chooseDeviceWithProxy(group: Backend.Group, areaid: Long = 1, cityid: Long = 101) {
    group.devs[0].areas = listOf(Backend.Area(areaid, cityid, null))
    chooseDevice(group)
    waitForText("一键切换")
}

/**
 * The semantics of every window, dialogs first, read without waiting for Compose to idle: a focused
 * text field in a dialog window keeps Robolectric's view traversals busy, so the rule's idling never ends.
 */
fun ComposeTestRule.windowNodes(): List<SemanticsNode> {
    val views = ArrayDeque<View>(WindowManagerGlobal.getInstance().windowViews.reversed())
    val nodes = mutableListOf<SemanticsNode>()
    while (views.isNotEmpty()) {
        val view = views.removeFirst()
        if (view is RootForTest) nodes += view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        else if (view is ViewGroup) (0 until view.childCount).forEach { views.add(view.getChildAt(it)) }
    }
    return nodes
}

fun List<SemanticsNode>.withText(text: String) = first { node ->
    node.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { it.text == text } == true
}

/** Invokes a node's click directly, as the dialog's idling cannot be awaited. */
fun ComposeTestRule.click(node: SemanticsNode) {
    node.config[SemanticsActions.OnClick].action!!()
    Snapshot.sendApplyNotifications()
    repeat(5) {
        mainClock.advanceTimeByFrame()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
