package h.a.a.a.schedule.detail

import androidx.fragment.app.Fragment

/**
 * 전달받은 fragment 객체를 반환하는 provider.
 */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the instance given at construction on every call and never creates a new fragment.
     */
    override fun invoke(): Fragment = fragment
}
