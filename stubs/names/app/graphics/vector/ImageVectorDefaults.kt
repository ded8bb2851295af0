// Join: app.graphics.vector.ImageVectorDefaults is vector.ImageVectorDefaults under another package (the same library class).
package app.graphics.vector

typealias ImageVectorDefaults = vector.ImageVectorDefaults
