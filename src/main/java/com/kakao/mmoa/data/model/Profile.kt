package com.kakao.mmoa.data.model

/**
 * Profile interface
 */
interface Profile {
    /**
     * Implementers derive both from the profile's status (IntentUtils.resolveImage/resolveDisplayName).
     */
    val image: ImageModel?
    val displayName: String?
}
