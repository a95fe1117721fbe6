/*
 * Mutable holder for SOCKS5 proxy settings; fields start empty and port starts at zero.
 */
package com.elriza.hai.bean

class Socks5Config {
    var host: String = ""
    var port: Int = 0
    var userName: String = ""
    var password: String = ""
    var proxyApp: List<String> = listOf()
    var localDomain: String = ""
    var blackDomain: String = ""
}
