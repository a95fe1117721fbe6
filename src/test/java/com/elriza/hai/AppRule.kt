package com.elriza.hai

import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.elriza.hai.backend.Backend
import org.junit.rules.ExternalResource
import org.robolectric.shadows.ShadowVpnService

/** Runs the backend stand-in on the port the JVM's proxy setting names, on a device with an ANDROID_ID. */
class AppRule : ExternalResource() {
    lateinit var backend: Backend

    override fun before() {
        Settings.Secure.putString(ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver, Settings.Secure.ANDROID_ID, ANDROID_ID)
        // the VPN engine stand-in is a process-wide object: each test starts with it stopped
        V2raySDK.isRunning.value = false
        ShadowVpnService.setPrepareResult(null)
        backend = Backend().start(Integer.getInteger("http.proxyPort"))
    }

    override fun after() {
        closeActivities()
        backend.stop()
    }

    companion object {
        const val ANDROID_ID = "a1b2c3d4e5f60718"
    }
}
