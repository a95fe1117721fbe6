/*
 * Function-only marker whose SOURCE retention keeps it out of compiled classes.
 */
package com.elriza.hai.common

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class Important
