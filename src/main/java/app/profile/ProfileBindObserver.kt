/*
 * Fills a ProfileView's header from a loaded profile: each observed value is cast to
 * ProfileTopLayoutLiveDataModel, and its model sets the visibility, text, icons and click handlers
 * of the layout. The result depends on two things: whether the profile is the viewer's own
 * (data.me, or viewModel.isMyProfile in some sections), and the view's display mode, where HALF
 * hides the back button, the full-view sections and the link rows. Most edit-related clicks wrap a
 * concrete action in ProfileEditClickHandler inside FunctionClickListener. An own profile with
 * status A or T gets a dialog before the layout is bound. In full view the header can also show a
 * one-time tooltip tracked in SettingsPreference, or ask the view model for recommendations when
 * another user's profile is empty.
 */
package app.profile

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import app.browser.base.TooltipFactory
import app.crypto.ViewUtils
import app.glide.generated.ImageLoader
import app.glide.generated.ProfileImageOptions
import app.platform.CrashLogger
import app.preferences.SettingsPreference
import app.ui.common.RunnableClickListener
import app.util.IntentUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.ProfileModel
import unnamed.ClipboardCopyClickListener
import unnamed.EmptyCheckedClickListener
import unnamed.ProfileMoreClickListener

/**
 * The type parameter is not used: onChanged casts every value to ProfileTopLayoutLiveDataModel, so
 * this observer must only be attached to LiveData of that type, or the cast throws
 * ClassCastException.
 */
class ProfileBindObserver<T>(private val owner: ProfileView) : Observer<T> {

    override fun onChanged(t: T) {
        val result = t as ProfileTopLayoutLiveDataModel
        val data = result.model
        // Each bind starts by showing the action buttons and hiding retry, then rewrites every
        // view it touches, so rebinding after a model change replaces the earlier state.
        owner.let {
            it.setActionButtonsVisible(true)
            it.showRetry(false)
            // Status dialogs apply only to the viewer's own profile; other statuses reach the
            // empty branch, and for every status the rest of the layout is still bound after the
            // dialog.
            if (data.me) {
                when (data.status) {
                    ProfileModel.Status.A -> {
                        val context = it.context
                        val message = context.getString(R.string.dialog_msg_admin_delete_profile)
                        val builder = MaterialAlertDialogBuilder(context, R.style.MmoaAlertDialog)
                        // Status A shows a dialog that cannot be cancelled by tapping outside or
                        // pressing back; it can only be closed with its OK button.
                        builder.setCancelable(false)
                        val title: CharSequence? = null
                        if (!TextUtils.isEmpty(title)) {
                            builder.setTitle(title)
                        }
                        builder.setMessage(message)
                        builder.setPositiveButton(android.R.string.ok, RunnableClickListener(null))
                        // Any exception from create or show is printed and sent to CrashLogger
                        // rather than thrown, so the header binding below still runs.
                        try {
                            builder.create().show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            CrashLogger.logException(e)
                        }
                    }
                    ProfileModel.Status.T ->
                        it.showTempDisabledDialog(R.string.dialog_msg_temp_disabled_user_profile)
                    else -> {
                    }
                }
            }
            // The back button is hidden in HALF. The when sets FULL to the back arrow, and both
            // HALF and FULL_MODAL to the close icon, even though in HALF the button is already
            // gone.
            it.binding.btnActionbarBack.visibility = if (it.mode == ProfileView.DisplayMode.HALF) View.GONE else View.VISIBLE
            when (it.mode) {
                ProfileView.DisplayMode.FULL -> it.binding.btnActionbarBack.setIconResource(R.drawable.icon_navi_bar_50_back)
                ProfileView.DisplayMode.HALF, ProfileView.DisplayMode.FULL_MODAL -> it.binding.btnActionbarBack.setIconResource(R.drawable.icon_profile_50_close)
            }
            // More is shown only for other users' profiles, while share and settings are shown
            // only for one's own. Each passes a different first argument to
            // ProfileMoreClickListener: 0 for more, 2 for share, 1 for settings. More gets its
            // listener even while hidden.
            val buttonMore = it.binding.btnActionbarMore
            if (data.me) {
                buttonMore.visibility = View.GONE
            } else {
                buttonMore.visibility = View.VISIBLE
            }
            buttonMore.setOnClickListener(ProfileMoreClickListener(0, it, data))
            val buttonReport = it.binding.btnActionbarShareWhenMe
            if (data.me) {
                buttonReport.visibility = View.VISIBLE
                buttonReport.setOnClickListener(ProfileMoreClickListener(2, it, data))
            } else {
                buttonReport.visibility = View.GONE
            }
            val buttonHide = it.binding.btnActionbarSettings
            if (data.me) {
                buttonHide.visibility = View.VISIBLE
                buttonHide.setOnClickListener(ProfileMoreClickListener(1, it, data))
            } else {
                buttonHide.visibility = View.GONE
            }
            it.bindRelationship(data)
            run {
                val target = it.binding.ivProfile
                // data.image?.m is null when the model has no image, and that null is passed
                // straight to the loader with the small-profile options.
                ImageLoader.loadImage(target.context, data.image?.m, target,
                    ProfileImageOptions.smallProfileOptions)

                // A click goes through ProfileEditClickHandler, which receives the profile and the
                // ProfileImageClickListener action to run.
                target.setOnClickListener(FunctionClickListener(
                    ProfileEditClickHandler(it, data, ProfileImageClickListener(target, it, data))))
            }
            run {
                val target = it.binding.btnFollow
                // The follow button is hidden on one's own profile. For others, setFollowingStyle
                // restyles it from data.following on every bind, so it matches the latest
                // relationship.
                if (data.me) {
                    target.visibility = View.GONE
                } else {
                    target.visibility = View.VISIBLE
                    val following = data.following
                    IntentUtils.setFollowingStyle(it.binding.btnFollow, following)
                    target.setOnClickListener(FunctionClickListener(
                        ProfileEditClickHandler(it, data,
                            ShowProfileModalAction(it, data.me, data))))
                }
            }

            run {
                val target = it.binding.btnMoreRecommends
                // The more-recommends button follows the same rule as follow: hidden for one's own
                // profile, and otherwise wired to ToggleRecommendedListener.
                if (data.me) {
                    target.visibility = View.GONE
                } else {
                    target.visibility = View.VISIBLE
                    target.setOnClickListener(FunctionClickListener(
                        ProfileEditClickHandler(it, data,
                            ToggleRecommendedListener(it, data.me, data))))
                }
            }

            run {
                val target = it.binding.tvDisplayName
                target.text = data.displayName
                val isMe = data.me
                // Only one's own display name gets a click listener, which opens
                // OpenDisplayNameEditAction through the edit handler.
                if (isMe) {
                    target.setOnClickListener(FunctionClickListener(
                        ProfileEditClickHandler(it, data, OpenDisplayNameEditAction(it, data, isMe))))
                }
            }

            run {
                val target = it.binding.tvUserName
                // The text is the user_name_prefix string resource followed directly by userName.
                target.text = it.context.getString(R.string.user_name_prefix) + data.userName
            }
            // clMyFollowee is shown only when data.followed is true, whatever the display mode.
            it.binding.clMyFollowee.visibility = if (data.followed) View.VISIBLE else View.GONE

            run {
                it.binding.tvFollowerCount.text = "${data.followerCount}"
                it.binding.clFollowerCount.setOnClickListener(FollowersClickListener(it, data))
            }

            run {
                it.binding.tvFollowingCount.text = "${data.followingCount}"
                it.binding.clFollowingCount.setOnClickListener(FollowingClickListener(it, data))
            }
            // The bio section is always shown for one's own profile or in HALF, so the empty-bio
            // hint can still appear there. In every other case it is shown only when the bio is
            // non-empty.
            if (it.viewModel.isMyProfile || it.mode == ProfileView.DisplayMode.HALF) {
                it.binding.clBio.visibility = View.VISIBLE
            } else {
                it.binding.clBio.visibility = if (data.bio.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            // Only an own profile with an empty bio gets a 93dp minimum height. Every other case
            // sets it back to 0, so a previous value does not carry over when the view is rebound.
            it.binding.clBio.minHeight = when {
                data.me && data.bio.isNullOrEmpty() -> ViewUtils.dpToPx(93)
                data.me -> ViewUtils.dpToPx(0)
                else -> ViewUtils.dpToPx(0)
            }
            // The bio text, its click and the hint are set only while the section is visible. The
            // inner text view is hidden when the bio is empty, even inside a visible section.
            if (it.binding.clBio.visibility != View.GONE) {
                val target = it.binding.tvBio
                target.visibility = if (data.bio.isNullOrEmpty()) View.GONE else View.VISIBLE
                if (!data.bio.isNullOrEmpty()) {
                    target.text = data.bio
                }
                target.setOnClickListener(FunctionClickListener(
                    ProfileEditClickHandler(it, data,
                        SaveDisplayNameAction(target, it, data))))
                // HALF clips the bio to 2 lines; other modes use 9999 so that the full text shows.
                target.maxLines = if (it.mode != ProfileView.DisplayMode.HALF) 9999 else 2
                run {
                    val updateButton = it.binding.tvHintBio
                    // The hint shows only when all three hold: own profile, empty bio, and not
                    // HALF. Example: own profile in FULL with bio "" gives VISIBLE; the same
                    // profile in HALF gives GONE; another user's profile always gives GONE.
                    updateButton.visibility = if (it.viewModel.isMyProfile) {
                        if (!data.bio.isNullOrEmpty() || it.mode == ProfileView.DisplayMode.HALF) View.GONE else View.VISIBLE
                    } else {
                        View.GONE
                    }
                    updateButton.setOnClickListener(FunctionClickListener(
                        ProfileEditClickHandler(it, data,
                            ClearDisplayNameAction(it, data))))
                }
            }

            run {
                val target = it.binding.tvSeeFullProfile
                // The see-full-profile link appears only in HALF and is the way to reach the full
                // layout from there.
                target.visibility = if (it.mode == ProfileView.DisplayMode.HALF) View.VISIBLE else View.GONE
                target.setOnClickListener(ProfileClickListener(it))
            }
            // This block sets the full-view sections for the mode while it computes isHalf. HALF
            // also hides tvNoBio and calls hideFenraRio. Outside HALF, tvNoBio is set only further
            // down, and only for other users' profiles.
            val isHalf = if (it.mode == ProfileView.DisplayMode.HALF) {
                it.binding.clBottomForFullview.visibility = View.GONE
                it.binding.tvNoBio.visibility = View.GONE
                it.binding.vDividerUnderBio.visibility = View.GONE
                it.hideFenraRio()
                true
            } else {
                it.binding.clBottomForFullview.visibility = View.VISIBLE
                it.binding.vDividerUnderBio.visibility = View.VISIBLE
                false
            }
            // The website and open-profile rows, the tooltips and the recommendation request all
            // run only outside HALF.
            if (!isHalf) {
                run {
                    val websiteUrl = data.websiteUrl
                    val target = it.binding.clWebsite
                    // On one's own profile the website row is always shown. An empty url routes
                    // the click through the edit handler with WebsiteClickListener, turning null
                    // into "". Otherwise EmptyCheckedClickListener gets 0. On other users'
                    // profiles the row shows only when a url exists, with
                    // EmptyCheckedClickListener getting 1.
                    if (it.viewModel.isMyProfile) {
                        target.visibility = View.VISIBLE
                        if (websiteUrl.isNullOrEmpty()) {
                            target.setOnClickListener(FunctionClickListener(
                                ProfileEditClickHandler(it, data,
                                    WebsiteClickListener(it, websiteUrl.orEmpty(), data))))
                        } else {
                            target.setOnClickListener(EmptyCheckedClickListener(0, it, websiteUrl, data))
                        }
                    } else {
                        target.visibility = if (data.websiteUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
                        target.setOnClickListener(EmptyCheckedClickListener(1, it, websiteUrl, data))
                    }
                }
                run {
                    val target = it.binding.tvWebsite
                    val url = data.websiteUrl
                    if (it.viewModel.isMyProfile) {
                        target.text = if (url.isNullOrEmpty()) null else url
                    } else {
                        target.text = url
                    }
                }
                run {
                    val target = it.binding.ivWebsite
                    val url = data.websiteUrl
                    if (it.viewModel.isMyProfile) {
                        // An own profile without a website shows the add icon; with a url, and
                        // always on other profiles, it shows the link icon.
                        if (url.isNullOrEmpty()) {
                            target.setImageResource(R.drawable.icon_60_add_speaker)
                        } else {
                            target.setImageResource(R.drawable.icon_60_link)
                        }
                    } else {
                        target.setImageResource(R.drawable.icon_60_link)
                    }
                }
                run {
                    val openProfileUrl = data.openProfileLinkUrl
                    // isEmpty is computed once and shared by the visibility, the choice of
                    // listener and both ClipboardCopyClickListener variants: 0 for one's own
                    // profile, 1 for others. It works the same way as the website row above.
                    val isEmpty = openProfileUrl.isNullOrEmpty()
                    val target = it.binding.clOpenProfile
                    if (it.viewModel.isMyProfile) {
                        target.visibility = View.VISIBLE
                        if (isEmpty) {
                            target.setOnClickListener(FunctionClickListener(
                                ProfileEditClickHandler(it, data,
                                    OpenProfileClickListener(it, isEmpty, data, openProfileUrl))))
                        } else {
                            target.setOnClickListener(ClipboardCopyClickListener(0, it, data, openProfileUrl, isEmpty))
                        }
                    } else {
                        target.visibility = if (isEmpty) View.GONE else View.VISIBLE
                        target.setOnClickListener(ClipboardCopyClickListener(1, it, data, openProfileUrl, isEmpty))
                    }
                }
                run {
                    val target = it.binding.tvOpenProfile
                    val openProfileUrl = data.openProfileLinkUrl
                    // When a link exists, the row shows the fixed talk_to_open_profile string
                    // rather than the url itself. With no link, the text is cleared.
                    if (openProfileUrl.isNullOrEmpty()) {
                        target.text = null
                    } else {
                        target.text = target.context.getString(R.string.talk_to_open_profile)
                    }
                }
                run {
                    val target = it.binding.ivOpenProfile
                    val openProfileUrl = data.openProfileLinkUrl
                    if (it.viewModel.isMyProfile) {
                        // The icon rule matches the website row: the add icon only for an own
                        // profile with no link, and the open-profile icon otherwise.
                        if (openProfileUrl.isNullOrEmpty()) {
                            target.setImageResource(R.drawable.icon_60_add_speaker)
                        } else {
                            target.setImageResource(R.drawable.icon_60_openprofile)
                        }
                    } else {
                        target.setImageResource(R.drawable.icon_60_openprofile)
                    }
                }

                // Each tooltip is shown only once; the open profile tooltip follows the invite tooltip
                if (!it.isHalfMode) {
                    // talk_invite_tooltip is written only after the invite tooltip is actually
                    // shown on one's own profile, so viewing someone else's profile first does not
                    // use it up. The open-profile tooltip is considered only once that flag is
                    // set, so one bind shows at most one tooltip.
                    val prefs = SettingsPreference.getInstance().preferences
                    val hasSeen = prefs.getBoolean("talk_invite_tooltip", false)
                    if (!hasSeen) {
                        if (it.viewModel.isMyProfile) {
                            val tooltipBuilder = TooltipFactory.buildTooltip(it.context,
                                it.binding.anchorForInviteTooltip,
                                e1.a.a.a.a.e.BOTTOM,
                                it.context.getString(R.string.tooltip_message_talk_invite),
                                10000L,
                                false)
                            tooltipBuilder.a()
                            tooltipBuilder.n = null
                            tooltipBuilder.h = ViewUtils.dpToPx(360)
                            // The shown tooltip is kept in owner.activeDialog, and the seen flag
                            // is saved right after it is shown.
                            it.activeDialog = TooltipFactory.showTooltip(it.context, tooltipBuilder)
                            prefs.edit().putBoolean("talk_invite_tooltip", true).apply()
                        }
                    } else {
                        val hasSeenLink = prefs.getBoolean("open_profile_tooltip", false)
                        // The open-profile tooltip applies only to one's own profile when it has
                        // no open-profile link.
                        if (!hasSeenLink && it.viewModel.isMyProfile && data.openProfileLinkUrl.isNullOrEmpty()) {
                            // Posting to svFromBio runs the tooltip from the view's message queue
                            // after this bind returns, rather than during it.
                            it.binding.svFromBio.post(ProfileTooltipRunnable(it, TooltipCreator(it)))
                        }
                    }
                }
                if (!data.me) {
                    var needRecommend = false
                    // For other users' profiles, recommendations are requested only when bio,
                    // open-profile link and website are all null or empty. Example: bio null, link
                    // "", website "x" leaves needRecommend false, so tvNoBio stays GONE and
                    // requestFenraRio is not called.
                    if (data.bio.isNullOrEmpty() && data.openProfileLinkUrl.isNullOrEmpty() && data.websiteUrl.isNullOrEmpty()) {
                        needRecommend = true
                    }
                    if (needRecommend) {
                        it.viewModel.requestFenraRio()
                    }
                    it.binding.tvNoBio.visibility = if (needRecommend) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
