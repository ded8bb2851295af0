package cache

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.Mutex

/**
 * Shares one running request per key (RoomSuspendLambda's mode 0): a caller awaits the request already running under
 * its key, or starts it; [mutex] guards [pendingRequests].
 */
class RequestCache {
    val mutex = Mutex()
    val pendingRequests = HashMap<Any?, Deferred<Any?>>()
}
