/*
 * Action 0 styles the follow button from getFollowing and then passes the same model to
 * bindRelationship. Action 1 turns the relationship's NF value into an alarm-on or alarm-off
 * snackbar that names the user. Both actions cast source to ProfileView, and any other id throws
 * NullPointerException.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.kakao.mmoa.R;
import com.kakao.mmoa.data.model.ProfileModel;
import com.kakao.mmoa.data.model.Relationship;
import com.squareup.phrase.Phrase;

import app.profile.ProfileView;
import app.browser.base.SnackbarManager;
import app.util.IntentUtils;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

/**
 * Observer for ProfileView. Action 0 rebinds the whole profile, and action 1 reports a change
 * to the alarm setting.
 */
public final class ProfileObserver<T> implements Observer {
    public final int actionId;
    public final Object source;

    public ProfileObserver(int i, Object obj) {
        this.actionId = i;
        this.source = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.actionId;
        if (i == 0) {
            // Action 0 has no null check, so it expects every emitted value to be a non-null
            // ProfileModel.
            ProfileModel profileModel = (ProfileModel) obj;
            ProfileView profileFragment = (ProfileView) this.source;
            boolean following = profileModel.getFollowing();
            IntentUtils.setFollowingStyle(profileFragment.getBinding().btnFollow, following);
            ProfileView profileFragment2 = (ProfileView) this.source;
            profileFragment2.bindRelationship(profileModel);
        } else if (i == 1) {
            ProfileModel profileModel2 = (ProfileModel) obj;
            // In action 1, a null profile, relationship or NF value produces no snackbar.
            if (profileModel2 != null) {
                ProfileView profileFragment22 = (ProfileView) this.source;
                Objects.requireNonNull(profileFragment22);
                Relationship relationship = profileModel2.getRelationship();
                if (relationship != null) {
                    Relationship.NF nf = relationship.getNf();
                    if (nf != null) {
                        // NF ordinal 0 picks the alarm-on message and 1 the alarm-off message. Any
                        // further constant throws NoWhenBranchMatchedException.
                        int ordinal = nf.ordinal();
                        int i3;
                        if (ordinal == 0) {
                            i3 = R.string.snackbar_msg_profile_alarm_on;
                        } else if (ordinal == 1) {
                            i3 = R.string.snackbar_msg_profile_alarm_off;
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                        SnackbarManager snackbarManager = SnackbarManager.INSTANCE;
                        Phrase phrase = Phrase.from(profileFragment22.context, i3);
                        // The nick_name placeholder in the chosen string is filled with the
                        // display name after SnackbarManager shortens it.
                        phrase.put("nick_name", snackbarManager.ellipsize(profileModel2.getDisplayName()));
                        // The formatted text is shown as a DEFAULT snackbar, passing the labels
                        // cancel and ok.
                        snackbarManager.show(phrase.format().toString(), null, null, "cancel", "ok", SnackbarManager.SnackbarType.DEFAULT, true);
                    }
                }
            }
        } else {
            throw null;
        }
    }
}
