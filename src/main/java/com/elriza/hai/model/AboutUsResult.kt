/*
 * Response model carrying a numeric code, content and text.
 */
package com.elriza.hai.model

data class AboutUsResult(
    val code: Int,
    val content: String,
    val text: String
) : CommonModel()
