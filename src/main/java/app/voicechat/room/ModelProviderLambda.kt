/*
 * Wraps a fragment as a no-argument producer.
 */
package app.voicechat.room

import androidx.fragment.app.Fragment

/** Returns the fragment itself. */
class ModelProviderLambda(private val provider: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = provider
}
