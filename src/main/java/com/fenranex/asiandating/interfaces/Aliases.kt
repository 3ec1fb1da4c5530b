/*
 * Function types for callbacks that take no arguments or receive a failure Exception.
 */
package com.fenranex.asiandating.interfaces

typealias EmptyCallback = () -> Unit
typealias ErrorCallback = (error: Exception) -> Unit
