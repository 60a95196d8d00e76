/*
 * Puts the moderator icon at the start of the user-name text when the observed value is true;
 * passing 0 for every side clears all compound drawables otherwise.
 */
package app.profile

import androidx.lifecycle.Observer
import com.kakao.mmoa.R

class ModeratorBadgeObserver(private val owner: ProfileView) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        val isModerator = t
        owner.binding.tvUserName.setCompoundDrawablesWithIntrinsicBounds(
            if (isModerator) R.drawable.icon_chat_30_moderator else 0, 0, 0, 0)
    }
}
