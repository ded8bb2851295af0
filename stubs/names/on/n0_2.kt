// kotlinx.coroutines.Dispatchers (a = IO)
package on

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object n0_2 {
    @JvmField val a: CoroutineDispatcher = Dispatchers.IO
}
