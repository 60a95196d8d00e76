/*
 * Returns the fragment's cache directory; requireContext throws while the fragment is detached.
 */
package app.profile.image

class CacheDirSupplier(private val fragment: ProfileImageFragment) : () -> Any {
    override fun invoke() = fragment.requireContext().cacheDir
}
