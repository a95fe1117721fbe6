/*
 * Describes one device; every field has a default, so Dev() builds an entry with id -1.
 */
package com.elriza.hai.model

data class Dev(
    val id: Int = -1,
    val mac: String = "",
    val title: String = "",
    val lastTime: Long = 0,
    var note: String = "",
    var online: Int = 0,
    var type: String = "",
    var endtime: Long = 0,
    var pname: String = "",
    var allDevs: Int = 1,
    var onlineDevs : Int = 1
)
