/*
 * Pairs an address with a list of area names that defaults to four entries.
 */
package com.elriza.hai.model

data class IPData(
    val ip: String = "127.0.0.1",
    val area: List<String> = listOf("亚洲","中国","未知","未知")
)
