// Hands on to kotlinx.serialization.json.JsonBuilder (a encodeDefaults, b explicitNulls, c ignoreUnknownKeys,
// d isLenient, e prettyPrint).
package oo

import kotlinx.serialization.json.JsonBuilder

typealias i_2 = JsonBuilder

var JsonBuilder.a: Boolean
    get() = encodeDefaults
    set(value) { encodeDefaults = value }

var JsonBuilder.b: Boolean
    get() = explicitNulls
    set(value) { explicitNulls = value }

var JsonBuilder.c: Boolean
    get() = ignoreUnknownKeys
    set(value) { ignoreUnknownKeys = value }

var JsonBuilder.d: Boolean
    get() = isLenient
    set(value) { isLenient = value }

var JsonBuilder.e: Boolean
    get() = prettyPrint
    set(value) { prettyPrint = value }
