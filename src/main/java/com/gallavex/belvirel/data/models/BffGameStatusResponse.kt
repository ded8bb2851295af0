package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The mini-game status: coins, the free wheel spin, and the wheel's and skill games' setup.
 */
@Serializable
data class BffGameStatusResponse(
    val status: BffGameStatus = BffGameStatus(),
) {
    val canFreeWheel: Boolean get() = status.canFreeWheel

    val config: BffGameConfig? get() = status.config

    companion object {
        @JvmStatic
        fun statusSerializer(): KSerializer<*> = BffGameStatus.serializer()
    }
}

@Serializable
data class BffGameStatus(
    val coins: Int = 0,
    val canFreeWheel: Boolean = false,
    val dailyClaimAvailable: Boolean = false,
    val config: BffGameConfig? = null,
    val skillGames: BffSkillGamesConfig? = null,
)

/** The games' setup as the buttons read it: `config.wheel`, `config.skillGames`. */
@Serializable
data class BffGameConfig(
    val wheel: BffWheelConfig? = null,
    val skillGames: BffSkillGamesConfig? = null,
)
