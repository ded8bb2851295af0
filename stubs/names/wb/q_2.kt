// Join: wb.q_2 hands on to the Cast stand-in's MediaSeekOptions (stubs/cast), built from a position in milliseconds.
package wb

typealias q_2 = com.google.android.gms.cast.MediaSeekOptions
