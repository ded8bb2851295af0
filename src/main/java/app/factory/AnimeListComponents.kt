package app.factory

import androidx.compose.ui.Modifier
import callbacks.Callback

/**
 * Node made by [ComposeNodeProvider]; it keeps the provider's latest callback.
 */
class AnimeListComponents(var callback: Callback) : Modifier.Node()
