/*
 * Ping response; onlinenum arrives as a String, not a number.
 */
package com.elriza.hai.model

data class PingResult(
    val code: Int,
    val msg: String,
    val onlinenum: String
) : CommonModel()
