/*
 * Pairs a title string with a content string as an immutable value.
 */
package com.elriza.hai.model

data class Data(val title: String, val content: String)
