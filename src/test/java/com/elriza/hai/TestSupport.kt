package com.elriza.hai

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

const val USER = "13800138000"
const val EXPIRED_USER = "13912345678"

val app: Application get() = ApplicationProvider.getApplicationContext()

/** The app's own preference file, as the activities save and read it. */
fun prefs(): SharedPreferences = app.getSharedPreferences("tx", Context.MODE_PRIVATE)

fun nextActivity(): Intent? = shadowOf(app).nextStartedActivity

fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

/** Types the account and password into the login screen and presses 登录. */
fun ComposeTestRule.logIn(user: String, pass: String = user) {
    onAllNodes(hasSetTextAction())[0].performTextInput(user)
    onAllNodes(hasSetTextAction())[1].performTextInput(pass)
    onNodeWithText("登录").performClick()
    waitForIdle()
}
