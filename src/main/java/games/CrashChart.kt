package games

/** The crash round's chart. The ticker reads its points; no file shows what fills them. */
object CrashChart {
    val points: MutableList<Double> = mutableListOf()
}
