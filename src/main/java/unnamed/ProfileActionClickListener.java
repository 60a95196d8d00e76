/*
 * Handles the buttons of a profile sheet. Kind 0 toggles mute, kind 1 makes the profile a speaker
 * and kind 2 makes it an audience member. Each calls the sheet's profile listener with the profile
 * the view model holds at that moment. If either the profile or the listener is null, the click is
 * ignored. Other kinds throw NullPointerException.
 */
package unnamed;

import android.view.View;

import com.kakao.mmoa.data.model.ProfileModel;

import app.profile.ProfileViewModel2;
import app.profile.view.ProfileSheetFragment;

public final class ProfileActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                // The profile is read from the view model at click time, so a profile replaced
                // after the view was bound is the one acted on.
                ProfileModel profile = ((ProfileViewModel2) ((ProfileSheetFragment) this.target).getViewModel()).getProfile();
                if (profile != null) {
                    ProfileSheetFragment.ProfileActionListener profileActionListener = ((ProfileSheetFragment) this.target).getProfileListener();
                    if (profileActionListener != null) {
                        profileActionListener.onMakeSpeaker(profile);
                        return;
                    }
                    return;
                }
                return;
            } else if (i == 2) {
                ProfileModel profile2 = ((ProfileViewModel2) ((ProfileSheetFragment) this.target).getViewModel()).getProfile();
                if (profile2 != null) {
                    ProfileSheetFragment.ProfileActionListener profileActionListener2 = ((ProfileSheetFragment) this.target).getProfileListener();
                    if (profileActionListener2 != null) {
                        profileActionListener2.onMakeAudience(profile2);
                        return;
                    }
                    return;
                }
                return;
            } else {
                throw null;
            }
        } else {
            // Kind 0 lands here, with the same two null checks as kinds 1 and 2.
            ProfileModel profile3 = ((ProfileViewModel2) ((ProfileSheetFragment) this.target).getViewModel()).getProfile();
            if (profile3 != null) {
                ProfileSheetFragment.ProfileActionListener profileActionListener3 = ((ProfileSheetFragment) this.target).getProfileListener();
                if (profileActionListener3 != null) {
                    profileActionListener3.onToggleMute(profile3);
                }
            }
        }
    }

    public ProfileActionClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
