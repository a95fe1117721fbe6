/*
 * Shared zero-argument callback that does nothing, for places that require a handler.
 */
package com.elriza.hai

object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
