package app.tasks

import app.chat2.ChatViewModel
import com.gallavex.belvirel.data.models.ChatMemberProfile
import com.gallavex.belvirel.data.models.Sticker
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The chat's branches of the merged suspend lambda (ActionSuspendLambda's cases 4 and 5) as the chat
 * screen launches them: `ChatLaunchBlock(viewModel, value, null, kind)`; 4 buys a sticker, 5 loads a
 * member's profile.
 */
fun ChatLaunchBlock(viewModel: ChatViewModel, value: Any?, completion: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Unit = {
    when (kind) {
        4 -> viewModel.buySticker(value as Sticker)
        else -> viewModel.loadMemberProfile(value as ChatMemberProfile)
    }
}
