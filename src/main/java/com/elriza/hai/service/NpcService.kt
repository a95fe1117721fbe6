package com.elriza.hai.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.elriza.hai.common.Constant
import com.elriza.hai.common.Utils
import com.elriza.hai.npc.NpcClient
import kotlin.concurrent.thread

// Starts the NPS tunnel client with the vkey made at login, on the server proxy-service hands out.
class NpcService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val vkey = intent?.getStringExtra("vkey") ?: return START_NOT_STICKY
        thread {
            try {
                // getNpcServer keeps asking until proxy-service answers
                val server = Utils.getNpcServer()
                Constant.NPS_SERVER_IP = server.ip
                NpcClient.start(applicationContext, "${server.ip}:${server.port}", vkey)
            } catch (e: InterruptedException) {
                Utils.log("npc stopped -> $e", Thread.currentThread().stackTrace[2])
            }
        }
        return START_STICKY
    }
}
