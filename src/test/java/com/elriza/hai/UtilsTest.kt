/*
 * Unit checks of the app's helpers on a Robolectric application: the preference store, AES and RSA
 * round trips, phone and IP masking, minute and time formatting, expiry, pinyin initials with area
 * sorting, and the tick-state and HTML helpers of NewHomeActivity.
 */
package com.elriza.hai

import com.elriza.hai.common.Aes
import com.elriza.hai.common.RSAUtil
import com.elriza.hai.common.StoreUtil
import com.elriza.hai.common.Utils
import com.elriza.hai.model.AreaData
import com.elriza.hai.model.AreaResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    @Test
    fun storeUtilKeepsWhatItSaves() = runBlocking {
        // A fresh test application has nothing saved, so the read gives null.
        assertNull(StoreUtil.readData(app, "inputName"))
        StoreUtil.saveData(app, "inputName", USER)
        assertEquals(USER, StoreUtil.readData(app, "inputName"))
    }

    @Test
    fun aesAndRsaUtilRoundTrip() {
        val json = """{"user":"$USER","pass":"密码"}"""
        // Each cipher must change the text and give it back unchanged.
        val aes = Aes.encrypt(json)
        assertNotEquals(json, aes)
        assertEquals(json, Aes.decrypt(aes))
        val rsa = RSAUtil.encrypt(json)
        assertNotEquals(json, rsa)
        assertEquals(json, RSAUtil.decrypt(rsa))
    }

    @Test
    fun masksAndFormats() {
        assertEquals("138****5678", Utils.maskPhone("13812345678"))
        // A number shorter than 11 digits, here seven, is left as it is.
        assertEquals("1381234", Utils.maskPhone("1381234"))
        // The two middle IPv4 parts are masked, and an IPv6 address is left unchanged.
        assertEquals("10.*.*.4", Utils.parseIp("10.2.3.4"))
        assertEquals("::1", Utils.parseIp("::1"))
        assertEquals("2小时5分钟", Utils.parseMin(125))
        // The String overload gives 0分钟 for "125", while the Int gives 2 hours 5 minutes.
        assertEquals("0分钟", Utils.parseMin("125"))
        // Gson reads JSON numbers into a map as Double, so 0 becomes 0.0.
        assertEquals(mapOf("code" to 0.0, "text" to "ok"), Utils.json2Map("""{"code":0,"text":"ok"}"""))
    }

    @Test
    fun expiryAndItsTime() {
        // Expiry times are in seconds, so the current time is divided by 1000.
        val now = System.currentTimeMillis() / 1000
        assertTrue(Utils.isExpire(now - 60))
        assertFalse(Utils.isExpire(now + 60))
        val zone = TimeZone.getDefault()
        // A fixed zone makes the formatted time the same on every machine. The finally block
        // restores the old zone for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        try {
            assertEquals("2024-01-01 08:00", Utils.getTimeString(1704067200))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun areasSortByTheirPinyinInitial() {
        assertEquals('C', Utils.getFirstLitter("重庆"))
        assertEquals('B', Utils.getFirstLitter("北京"))
        // Latin text and an empty string both give '?'.
        assertEquals('?', Utils.getFirstLitter("Tokyo"))
        assertEquals('?', Utils.getFirstLitter(""))
        val sorted = Utils.sortArea(AreaResult(data = listOf("浙江", "广东", "重庆", "北京").map { AreaData(name = it) }))
        // Sorted by initials B, C, G, Z.
        assertEquals(listOf("北京", "重庆", "广东", "浙江"), sorted.data.map { it.name })
    }

    @Test
    fun checkBoxStatesAndHtml() {
        // get without create gives the instance without running its lifecycle, enough for these
        // helpers.
        val home = Robolectric.buildActivity(NewHomeActivity::class.java).get()
        fun city(checked: Boolean) = AreaData(checked = checked)
        // The returned codes are 2 for a mix of ticked and unticked cities, 1 for all ticked and 0
        // for none ticked.
        assertEquals(2, home.checkParent(listOf(AreaData(childer = listOf(city(true))), AreaData(childer = listOf(city(false))))))
        assertEquals(1, home.checkParent(listOf(AreaData(childer = listOf(city(true), city(true))))))
        assertEquals(0, home.checkParent(listOf(AreaData(childer = listOf(city(false))))))
        assertEquals(2, home.checkProv(listOf(city(true), city(false))))
        assertEquals(1, home.checkProv(listOf(city(true))))
        assertEquals(0, home.checkProv(listOf(city(false), city(false))))
        // Tags are dropped and &amp; becomes &. trim removes any whitespace the conversion adds
        // around the text.
        assertEquals("a & b", home.htmlToText("<b>a</b> &amp; b").trim())
    }
}
