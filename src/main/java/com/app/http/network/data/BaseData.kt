/*
 * Holds one mutable value of any type, the wrapper TransParser produces and unwraps.
 */
package com.app.http.network.data

data class BaseData<T>(var data: T)
