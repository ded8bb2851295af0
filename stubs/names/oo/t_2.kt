// Hands on to kotlinx.serialization.json.Json, the instance Json { } builds (members under other names: oo/d_2.kt).
package oo

typealias t_2 = kotlinx.serialization.json.Json
