/*
 * Holds an address, port, user, pass and two area names, with defaults for every field.
 */
package com.elriza.hai.model

data class IP(
    var ip: String = "203.0.113.123",
    val port: Int = 1234,
    val user: String = "test",
    val pass: String = "test",
    var areaname: String = "测试",
    var cityname: String = "测试"
)
