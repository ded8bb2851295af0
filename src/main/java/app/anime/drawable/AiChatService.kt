package app.anime.drawable

import android.os.Handler

/** The main-thread handler that drawables schedule their frames on, made once on first use. */
object AiChatService {
    val mainHandler: Lazy<Handler> = lazy(LazyThreadSafetyMode.NONE, MainHandlerFactory)
}
