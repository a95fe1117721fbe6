package com.elriza.hai

/**
 * Invoking this callback has no effect; it serves as an empty handler.
 */
private object NewHomeActivityMsgCenter133 : () -> Unit {
    override fun invoke() {}
}
