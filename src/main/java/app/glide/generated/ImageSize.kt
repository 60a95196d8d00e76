package app.glide.generated

/**
 * Plain pair of dimensions with no validation, so zero or negatives pass.
 */
class ImageSize(val width: Int, val height: Int)
