/*
 * Holds one record with its list of Dev entries; only title can be reassigned.
 */
package com.elriza.hai.model

data class DataList(
    val sid: Int,
    val type: Int,
    val pid: Int,
    val number: Int,
    val endtime: Long,
    val note: String,
    val pname: String,
    val dev: List<Dev>,
    var title: String
)
