/*
 * Builds, once when the object is first used, a symmetric 15-tap integer blur kernel for radius 7,
 * plus a table holding each tap's weight times every 0–255 channel value, so blurring can look
 * products up instead of multiplying.
 */
package app.blur

object BlurTables {
    var BLUR_PRODUCT_TABLE: Array<IntArray>
    var BLUR_KERNEL: IntArray
    var kernelSize: Int

    init {
        val radius = 7
        // MIN_RADIUS = 1, MAX_RADIUS = 64
        this.kernelSize = Math.min(64, Math.max(1, radius)) * 2 + 1
        this.BLUR_KERNEL = IntArray(kernelSize)
        this.BLUR_PRODUCT_TABLE = Array(kernelSize) { IntArray(256) }
        var i = 1
        // Index 7−i and index 7+i both get weight (7−i)², so indices 6 and 8 get 36 and 1 and 13
        // get 1. The loop stops before i=7, so the end taps 0 and 14 keep weight 0.
        while (i < radius) {
            val k = radius - i
            this.BLUR_KERNEL[k] = k * k
            this.BLUR_KERNEL[radius + i] = BLUR_KERNEL[k]
            var j = 0
            while (j <= 255) {
                this.BLUR_PRODUCT_TABLE[k][j] = BLUR_KERNEL[k] * j
                this.BLUR_PRODUCT_TABLE[radius + i][j] = BLUR_PRODUCT_TABLE[k][j]
                j += 1
            }
            i += 1
        }

        BLUR_KERNEL[radius] = radius * radius
        var j = 0
        while (j <= 255) {
            this.BLUR_PRODUCT_TABLE[radius][j] = BLUR_KERNEL[radius] * j
            j += 1
        }
    }
}
