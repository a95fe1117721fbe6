/*
 * Starts NewLoginActivity through the Compose rule, checks that the welcome text and the 登录 button
 * exist, then draws the window's decor view into an ARGB bitmap and saves it as target/login.png.
 * The backend rule has order 0, so it is the outer rule: the backend is up before the activity
 * launches and sends its update check.
 */
package com.elriza.hai

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

// Also the README's start: the launcher activity against the backend stand-in, shot to target/login.png
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginLaunchTest {
    @get:Rule(order = 0)
    val backend = AppRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<NewLoginActivity>()

    @Test
    fun launcherShowsLoginScreen() {
        compose.onNodeWithText("欢迎使用沧海加速器").assertExists()
        compose.onNodeWithText("登录").assertExists()
        File("target").mkdirs()
        compose.runOnIdle {
            val view = compose.activity.window.decorView
            val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(shot))
            // PNG is lossless, so the quality argument of 100 has no effect here.
            File("target/login.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
