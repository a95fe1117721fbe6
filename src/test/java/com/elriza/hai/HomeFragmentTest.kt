/*
 * Tests the view-based Home fragment inside a plain FragmentActivity. They cover field checks
 * before the proxy starts, the config given to the VPN engine, the status text, the
 * return-to-login button, and waiting for VPN consent. The host activity is built for each test
 * instance and torn down after each test, while AppRule resets the engine and the consent result
 * before each one.
 */
package com.elriza.hai

import android.app.Activity
import android.content.Intent
import android.view.KeyCharacterMap
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.elriza.hai.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    @get:Rule
    val server = AppRule()

    /**
     * Built when the test instance is created, so each test gets a fresh, resumed host activity.
     */
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    private val host = controller.get()

    @After
    fun closeHost() {
        controller.pause().stop().destroy()
    }

    private fun fragment() = HomeFragment().also {
        // commitNow adds the fragment synchronously, so its views exist as soon as fragment()
        // returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    /**
     * Unlike typeKeys, setText skips key input, so an empty string simply clears the field.
     */
    private fun type(id: Int, text: String) = host.findViewById<EditText>(id)!!.setText(text)

    /** Types as a keyboard does, so the field's input type applies. */
    private fun typeKeys(id: Int, text: String) = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD)
        .getEvents(text.toCharArray()).forEach { host.findViewById<EditText>(id)!!.dispatchKeyEvent(it) }

    /** Presses the button that shows the word. */
    private fun click(word: String) {
        val views = ArrayList<View>()
        host.window.decorView.findViewsWithText(views, word, View.FIND_VIEWS_WITH_TEXT)
        // single() fails if no button, or more than one, shows the word. Idling the main looper
        // lets posted work and toasts finish before the asserts.
        views.filterIsInstance<Button>().single().performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun status() = host.findViewById<TextView>(R.id.proxyStatus)!!.text.toString()

    @Test
    fun startsAndStopsTheProxyFromItsFields() {
        fragment()
        assertEquals("代理状态：未代理", status())
        click("开启代理")
        assertEquals("host不能为空", lastToast())
        type(R.id.host, "127.0.5.1")
        click("开启代理")
        assertEquals("port不能为空", lastToast())
        // The field accepts all eleven digits, but they cannot form a port, so start is refused
        // and the engine stays stopped.
        typeKeys(R.id.port, "99999999999")
        click("开启代理")
        assertEquals("port格式错误", lastToast())
        assertFalse(V2raySDK.isRunning.value!!)
        type(R.id.port, "")

        // the port takes digits only
        typeKeys(R.id.port, "1090a")
        type(R.id.userName, "fu")
        type(R.id.password, "fp")
        click("开启代理")
        val config = V2raySDK.config!!
        assertEquals(listOf("127.0.5.1", 1090, "fu", "fp"), listOf(config.host, config.port, config.userName, config.password))
        assertEquals("代理状态：正在代理", status())

        click("关闭代理")
        assertEquals("代理状态：未代理", status())
        click("返回登陆")
        assertEquals(NewLoginActivity::class.java.name, nextActivity()!!.component?.className)
    }

    @Test
    fun startWaitsForVpnConsentAndShowsTheUserOnResume() {
        // A non-null prepare result means consent is needed, so start must wait for the consent
        // activity's result.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
        fragment()
        type(R.id.host, "127.0.5.2")
        type(R.id.port, "1091")
        type(R.id.userName, "consented")
        click("开启代理")
        assertFalse(V2raySDK.isRunning.value!!)
        shadowOf(host).receiveResult(shadowOf(host).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        ShadowLooper.idleMainLooper()
        assertTrue(V2raySDK.isRunning.value!!)
        assertEquals("代理状态：正在代理", status())

        // After a pause and resume, the user label shows the name the proxy was started with.
        controller.pause().resume()
        assertEquals("consented", host.findViewById<TextView>(R.id.curUsername)!!.text.toString())
    }
}
