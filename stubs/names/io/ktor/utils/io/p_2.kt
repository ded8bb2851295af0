// io.ktor.utils.io.ByteReadChannel
package io.ktor.utils.io

typealias p_2 = ByteReadChannel
