package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.lifecycle.FadeDialog;
import app.profile.ProfileView;
import app.util.IntentUtils;

import com.kakao.mmoa.data.model.ProfileModel;

/**
 * Handles actions from a profile dialog. Kind 0 shares the profile link through a chooser, kind 1
 * passes the profile's sid to the fragment's listener, and kind 2 opens the kick dialog. Every path
 * then dismisses the dialog.
 */
public final class ShareProfileClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object host;
    public final Object payload;

    @Override
    public final void onClick(View view) {
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    throw null;
                }
                ((ProfileView) host).showKickMemberDialog();
                ((FadeDialog) owner).dismiss();
                return;
            }
            ProfileView fragment = (ProfileView) host;
            fragment.listener.onUserSelected(((ProfileModel) payload).getProfileSid());
            ((FadeDialog) owner).dismiss();
            return;
        }
        ProfileView fragment = (ProfileView) host;
        ProfileModel profile = (ProfileModel) payload;
        Context context = fragment.context;
        // The chooser gets an empty title, and its target intent is built from the profile's
        // getShareUrl().
        Intent shareIntent = Intent.createChooser(IntentUtils.shareIntent(profile.getShareUrl()), "");
        context.startActivity(shareIntent);
        ((FadeDialog) owner).dismiss();
    }

    public ShareProfileClickListener(int kind, Object owner, Object host, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.host = host;
        this.payload = payload;
    }
}
