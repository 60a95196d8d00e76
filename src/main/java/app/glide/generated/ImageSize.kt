/*
 * Holds an immutable width and height, exposed to Java as plain fields.
 */
package app.glide.generated

class ImageSize(@JvmField val width: Int, @JvmField val height: Int)
