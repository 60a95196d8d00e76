package com.kakao.mmoa.data.model

/**
 * Profile interface
 */
interface Profile {
    /**
     * Implementers must supply non-null image and displayName values.
     */
    val image: ImageModel
    val displayName: String
}
