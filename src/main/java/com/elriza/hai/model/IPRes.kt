package com.elriza.hai.model

/**
 * Wraps an IPData with a code; with no arguments, code is 1 and data is IPData().
 */
data class IPRes(
    val code: Int = 1,
    val data: IPData = IPData(),
)
