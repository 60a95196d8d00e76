/*
 * Terms entry holding a title resource, a target URL and a background flag that defaults to true.
 */
package app.ui.termspolicy

import androidx.annotation.StringRes

data class TermsPolicyModel(
    @StringRes val titleResId: Int,
    val url: String,
    val blackBg: Boolean = true
)
