/*
 * Singleton no-argument callback whose invoke does nothing, for slots needing a () -> Unit.
 */
package com.elriza.hai

private object MsgContentDismissAction : () -> Unit {
    override fun invoke() {}
}
