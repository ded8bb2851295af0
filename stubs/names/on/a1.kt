// kotlinx.coroutines.GlobalScope (INSTANCE renamed r)
package on

object a1 {
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    @JvmField val r: kotlinx.coroutines.CoroutineScope = kotlinx.coroutines.GlobalScope
}
