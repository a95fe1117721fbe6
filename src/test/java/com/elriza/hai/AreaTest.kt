/*
 * Robolectric tests for the area picker that opens after a device is chosen on Home. Each test
 * picks a province and city, confirms, and checks the area list the backend got in its setDevArea
 * request. The server rule runs before the compose rule, so the backend and device settings are
 * ready before any screen opens. The pick, confirm and sentAreas helpers drive the menus and read
 * back the latest area list sent.
 */
package com.elriza.hai

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.elriza.hai.backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AreaTest {
    @get:Rule(order = 0)
    val server = AppRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * Opens a dropdown by its label, then clicks the clickable node that shows the item's text.
     * This skips plain text with the same words.
     */
    private fun pick(menu: String, item: String) {
        compose.onNodeWithText(menu).performClick()
        compose.onNode(hasText(item) and hasClickAction()).performClick()
    }

    /**
     * The first OK opens a dialog that names the count. The screen's own OK is still there beneath
     * it, so the last matching node is the dialog's button.
     */
    private fun confirm(count: Int) {
        compose.onNodeWithText("确定").performClick()
        compose.onNodeWithText("确定选择${count}个地区吗？").assertExists()
        compose.onAllNodesWithText("确定").onLast().performClick()
    }

    /**
     * Reads the area field of the most recent setDevArea request, so each assertion sees only the
     * latest confirm.
     */
    private fun sentAreas() = server.backend.requests.last { it.first == "setDevArea" }.second["area"].toString()

    @Test
    fun pickedCityIsSentAndSavedAndComesBackOnTheNextStart() {
        val group = server.backend.addPaidGroup(USER, "共享")
        val first = compose.openHome()
        compose.chooseDevice(group)
        compose.waitForText("选择省")
        // A shared group's picker offers no ISP choice; the exclusive-device test below does have
        // one.
        compose.onNodeWithText("ISP").assertDoesNotExist()
        pick("选择省", "广东")
        pick("选择市", "广州")
        confirm(1)
        assertEquals("[{\"areaid\":1,\"cityid\":101}]", sentAreas())
        assertEquals("成功！", lastToast())
        compose.waitForText("一键切换")
        // City 101 is stored as ticked, which is why the second start confirms one area without
        // picking again.
        assertEquals("{\"101\":1}", prefs().getString("saveCheckedId", ""))
        // Area opened again after its confirm closes to Home
        compose.onNodeWithText("地区选择").performClick()
        compose.onNodeWithContentDescription("close").performClick()
        compose.onNodeWithText("一键切换").assertExists()
        first.end()
        compose.openHome()
        compose.chooseDevice(group, 1)
        compose.waitForText("选择省")
        confirm(1)
        assertEquals("[{\"areaid\":1,\"cityid\":101}]", sentAreas())
    }

    @Test
    fun selectAllAndResetEmptyTheChoiceAndARefusalStays() {
        val group = server.backend.addPaidGroup(USER, "共享")
        compose.openHome()
        compose.chooseDevice(group)
        compose.waitForText("选择省")
        pick("选择省", "浙江")
        pick("选择市", "宁波")
        confirm(1)
        // The backend refuses Ningbo, so the toast reports no available line and the picker stays
        // open.
        assertEquals("选择地区失败，所选地区暂无可用线路", lastToast())
        compose.onNodeWithText("选择省").assertExists()

        compose.onNodeWithText("重置").performClick()
        confirm(0)
        compose.waitForText("一键切换")
        assertEquals("[]", sentAreas())

        compose.onNodeWithText("地区选择").performClick()
        pick("选择省", "广东")
        pick("选择市", "深圳")
        // Unticks the city just picked, so the dialog must name zero areas.
        compose.onAllNodes(isToggleable()).onLast().performClick()
        confirm(0)
    }

    @Test
    fun exclusiveDeviceSendsThePickedIspAndHomeShowsTheNewProxy() {
        prefs().edit().putString("autoLink", "true").commit()
        val group = server.backend.addPaidGroup(USER, "独享")
        compose.openHome()
        compose.chooseDeviceWithProxy(group, 2, 201)
        compose.waitForText("连接成功")
        compose.onNodeWithText("地区选择").performClick()
        compose.onNodeWithText("ISP").performClick()
        compose.onNode(hasText("联通") and hasClickAction()).performClick()
        pick("选择省", "广东")
        pick("选择市", "广州")
        confirm(1)
        // For an exclusive device, the chosen ISP code 3 is sent next to the area and city ids.
        assertEquals("[{\"areaid\":1,\"cityid\":101,\"isp\":3}]", sentAreas())
        compose.waitForText("127.*.*.12")
        assertEquals(listOf(Backend.Area(1, 101, 3)).map { it.isp }, group.devs[0].areas.map { it.isp })
    }
}
