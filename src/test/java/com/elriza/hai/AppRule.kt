package com.elriza.hai

import com.elriza.hai.backend.Backend
import org.junit.rules.ExternalResource

/** Runs the backend stand-in on the port the JVM's proxy setting names. */
class BackendRule : ExternalResource() {
    lateinit var backend: Backend

    override fun before() {
        backend = Backend().start(Integer.getInteger("http.proxyPort"))
    }

    override fun after() = backend.stop()
}
