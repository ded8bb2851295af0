// Join: wb.k hands on to the Cast stand-in's MediaLoadRequestData (stubs/cast).
package wb

typealias k = com.google.android.gms.cast.MediaLoadRequestData
