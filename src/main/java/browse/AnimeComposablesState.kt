package browse

import com.gallavex.belvirel.data.models.AnimeItem

/** A screen state with a grid of anime cards (ScreenContentLambda kind 1 draws the card at an index of [grid]). */
class AnimeComposablesState(@JvmField val grid: List<AnimeItem>)
