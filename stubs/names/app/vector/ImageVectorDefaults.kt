// Join: app.vector.ImageVectorDefaults is vector.ImageVectorDefaults under another package (the same library class).
package app.vector

typealias ImageVectorDefaults = vector.ImageVectorDefaults
