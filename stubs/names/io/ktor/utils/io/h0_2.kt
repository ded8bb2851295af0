// io.ktor.utils.io.ByteWriteChannel
package io.ktor.utils.io

typealias h0_2 = ByteWriteChannel
