// qk.a_2 under this name (R8-merged holder): newNamedThread = kotlin.concurrent.thread$default for a ThreadFactory: the mask (20) leaves contextClassLoader and priority at their defaults; start and isDaemon were given as constants (start = false: the executor starts the thread; isDaemon = true)
package concurrent

object IconFactory {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun newNamedThread(name: String?, block: () -> Unit, mask: Int): Thread =
        kotlin.concurrent.thread(start = false, isDaemon = true, name = name, block = block)
}
