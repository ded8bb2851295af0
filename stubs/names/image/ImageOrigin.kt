// image.ImageOrigin hands on to coil3.decode.DataSource.
package image

typealias ImageOrigin = coil3.decode.DataSource
