// Join: app.graphics.vector.ImageVectorBuilder is vector.ImageVectorBuilder under another package (the same library class).
package app.graphics.vector

typealias ImageVectorBuilder = vector.ImageVectorBuilder
