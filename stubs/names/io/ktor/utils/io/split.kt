// ktor-io's ByteReadChannel.split as older Ktor named it here: hands on to io.ktor.util.split (ktor-utils 3).
package io.ktor.utils.io

import io.ktor.util.split as ktorSplit
import kotlinx.coroutines.CoroutineScope

fun ByteReadChannel.split(coroutineScope: CoroutineScope): Pair<ByteReadChannel, ByteReadChannel> = ktorSplit(coroutineScope)
