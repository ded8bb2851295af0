// Join: app.vector.ImageVectorBuilder is vector.ImageVectorBuilder under another package (the same library class).
package app.vector

typealias ImageVectorBuilder = vector.ImageVectorBuilder
