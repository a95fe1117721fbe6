// Stand-in for the NPS tunnel client (the npc binary), outside code that cannot run here: it
// opens no tunnel and only keeps the server and vkey it was started with.
package com.elriza.hai.npc

import android.content.Context

object NpcClient {
    @Volatile
    var server: String? = null
        private set
    @Volatile
    var vkey: String? = null
        private set

    fun start(context: Context, server: String, vkey: String) {
        this.vkey = vkey
        this.server = server
    }
}
