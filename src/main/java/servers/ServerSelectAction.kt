package servers

import androidx.compose.runtime.MutableState
import com.gallavex.belvirel.data.models.ServerInfo

/** A server row's click: the row's server becomes the selected id. */
@Suppress("UNCHECKED_CAST")
class ServerSelectAction(@JvmField val kind: Int, @JvmField val info: ServerInfo, @JvmField val selected: androidx.compose.runtime.State<*>) : () -> Any? {
    override fun invoke(): Any? {
        (selected as MutableState<Any?>).value = info.id
        return Unit
    }
}
