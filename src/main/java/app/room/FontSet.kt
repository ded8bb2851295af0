package app.room

import com.gallavex.belvirel.R

/**
 * The app's bundled font faces (src/main/res/font), one per weight the theme's font family uses. The files are
 * DejaVu Sans faces standing in for the original ones: Book for regular and medium, Bold for semi-bold and bold.
 */
object FontSet {
    val regular: Int = R.font.regular
    val medium: Int = R.font.medium
    val semiBold: Int = R.font.semibold
    val bold: Int = R.font.bold
}
