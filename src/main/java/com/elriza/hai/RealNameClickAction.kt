/*
 * Singleton no-argument callback whose invoke body is empty, so calling it has no effect.
 */
package com.elriza.hai

private object RealNameClickAction : () -> Unit {
    override fun invoke() {}
}
