/*
 * Action 0 builds a FadeDialog from bottom_sheet_profile_more. Its share, report and kick rows get
 * ShareProfileClickListener ids 0, 1 and 2, and all three share the same dialog, fragment and
 * profile. Action 1 first calls c with s on the fragment's activeDialog when it is set, then
 * starts SettingsActivity through a Navigator using the DETAIL transition. Action 2 sends the
 * profile's share URL through a system chooser.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.kakao.mmoa.R;
import com.kakao.mmoa.data.model.ChatRoomModel;
import com.kakao.mmoa.data.model.ProfileModel;
import com.kakao.mmoa.ui.settings.SettingsActivity;

import app.lifecycle.FadeDialog;
import app.sticker.download.Navigator;
import app.profile.ProfileView;
import app.util.IntentUtils;

import java.util.Objects;

/**
 * Profile actions for ProfileView. Action 0 opens the "more" sheet, 1 opens settings, and 2
 * shares the profile link. The host is the fragment, and the profile is the ProfileModel; action 1
 * does not use the profile.
 */
public final class ProfileMoreClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object host;
    public final Object profile;

    /**
     * host must be a ProfileView for every action. profile is cast to ProfileModel by actions 0
     * and 2.
     */
    public ProfileMoreClickListener(int i, Object obj, Object obj2) {
        this.actionId = i;
        this.host = obj;
        this.profile = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        if (i == 0) {
            ProfileView profileFragment2 = (ProfileView) this.host;
            ProfileModel profileModel = (ProfileModel) this.profile;
            // A null host fails here with NullPointerException, before any dialog is built.
            Objects.requireNonNull(profileFragment2);
            FadeDialog bottomSheetDialog = new FadeDialog(profileFragment2.context);
            bottomSheetDialog.setContentView(R.layout.bottom_sheet_profile_more);
            TextView textView = (TextView) bottomSheetDialog.findViewById(R.id.tv_share);
            // findViewById can return null, so a row missing from the layout is skipped instead of
            // crashing.
            if (textView != null) {
                textView.setOnClickListener(new ShareProfileClickListener(0, bottomSheetDialog, profileFragment2, profileModel));
            }
            TextView textView2 = (TextView) bottomSheetDialog.findViewById(R.id.tv_report);
            if (textView2 != null) {
                // The report row is hidden only when mode is FULL and the status is not S. For
                // example, FULL with status S shows it, and any other mode always shows it.
                textView2.setVisibility(profileFragment2.mode == ProfileView.DisplayMode.FULL && profileModel.getStatus() != ProfileModel.Status.S ? View.GONE : View.VISIBLE);
                textView2.setOnClickListener(new ShareProfileClickListener(1, bottomSheetDialog, profileFragment2, profileModel));
            }
            TextView textView3 = (TextView) bottomSheetDialog.findViewById(R.id.tv_kick);
            if (textView3 != null) {
                boolean z = true;
                // The kick row appears only when mode is not FULL and the viewer is a MODERATOR.
                // Only then does it get a listener.
                if (profileFragment2.mode == ProfileView.DisplayMode.FULL || profileFragment2.userType != ChatRoomModel.UserType.MODERATOR) {
                    z = false;
                }
                if (z) {
                    textView3.setVisibility(View.VISIBLE);
                    textView3.setOnClickListener(new ShareProfileClickListener(2, bottomSheetDialog, profileFragment2, profileModel));
                } else {
                    textView3.setVisibility(View.GONE);
                }
            }
            // The dialog is shown after every row is wired, so no row is tappable before its
            // listener exists.
            bottomSheetDialog.show();
        } else if (i == 1) {
            e1.a.a.a.a.f itemSelectionListener = ((ProfileView) this.host).activeDialog;
            if (itemSelectionListener != null) {
                e1.a.a.a.a.g bottomSheetController = (e1.a.a.a.a.g) itemSelectionListener;
                bottomSheetController.c(bottomSheetController.s);
            }
            Context context = ((ProfileView) this.host).context;
            Navigator navigator = new Navigator(context, null);
            // The transition is set on the Navigator before startActivity, so SettingsActivity
            // opens with the DETAIL animation.
            navigator.setTransition(Navigator.TransitionType.DETAIL);
            Context context2 = navigator.getContext();
            navigator.startActivity(new Intent(context2, SettingsActivity.class));
        } else if (i == 2) {
            ProfileView profileFragment23 = (ProfileView) this.host;
            ProfileModel profileModel2 = (ProfileModel) this.profile;
            // The share URL is wrapped in IntentUtils.shareIntent and then in a chooser, so the
            // user picks the receiving app.
            profileFragment23.context.startActivity(Intent.createChooser(IntentUtils.shareIntent(profileModel2.getShareUrl()), ""));
        } else {
            // Ids other than 0, 1 and 2 throw NullPointerException.
            throw null;
        }
    }
}
