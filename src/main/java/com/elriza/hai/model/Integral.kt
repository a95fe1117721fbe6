/*
 * One integral record; parseIntegral later fills the mutable postTimeStr from posttime.
 */
package com.elriza.hai.model

data class Integral(
    val id: Int,
    val projectname: String,
    val integral: Float,
    val oldintegral: Float,
    val newintegral: Float,
    val content: String,
    val posttime: Long,
    var postTimeStr: String
)
