/*
 * Starts NpcService with a vkey and polls NpcClient's shared static fields until the client runs
 * with that key and with the server address the backend's load-server answer gives. The second
 * test stops the backend first, then restarts it on the proxy port, showing that the service
 * retries until it gets an answer.
 */
package com.elriza.hai

import android.content.Intent
import com.elriza.hai.common.Constant
import com.elriza.hai.npc.NpcClient
import com.elriza.hai.service.NpcService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NpcServiceTest {
    @get:Rule
    val server = AppRule()

    private fun startWith(vkey: String) {
        // create and then startCommand run the service's start path with the vkey extra.
        Robolectric.buildService(NpcService::class.java, Intent().putExtra("vkey", vkey)).create().startCommand(0, 1)
    }

    private fun awaitClient(vkey: String, seconds: Int) {
        val end = System.currentTimeMillis() + seconds * 1000L
        // Polls every 50 ms until the vkey matches or the time runs out. The assertion that
        // follows reports a timeout.
        while (NpcClient.vkey != vkey && System.currentTimeMillis() < end) Thread.sleep(50)
    }

    @Test
    fun startsTheTunnelClientOnTheServerProxyServiceGives() {
        startWith("key-1")
        awaitClient("key-1", 5)
        assertEquals("key-1", NpcClient.vkey)
        assertEquals("127.0.9.1", Constant.NPS_SERVER_IP)
        assertEquals("127.0.9.1:8024", NpcClient.server)
    }

    @Test
    fun keepsAskingUntilProxyServiceAnswers() {
        server.backend.stop()
        startWith("key-2")
        Thread.sleep(1000)
        assertEquals(null, NpcClient.vkey.takeIf { it == "key-2" })
        // Restarts on the http.proxyPort system property, the port through which the app reaches
        // the backend.
        server.backend.start(Integer.getInteger("http.proxyPort"))
        awaitClient("key-2", 15)
        assertEquals("key-2", NpcClient.vkey)
        assertEquals("127.0.9.1:8024", NpcClient.server)
    }
}
