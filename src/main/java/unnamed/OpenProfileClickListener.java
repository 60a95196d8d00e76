package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.kakao.mmoa.R;
import com.kakao.mmoa.ui.profile.openprofile.OpenProfileInputActivity;

import h.a.a.config.AppConfig;
import app.ui.common.DialogHelper;

/**
 * Id 0 confirms the input and id 1 opens the messenger; any other id throws.
 */
public final class OpenProfileClickListener
        implements View.OnClickListener {
    public final int id;
    public final Object target;

    public OpenProfileClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                throw null;
            }
            // open the messenger link, or offer to install the messenger
            OpenProfileInputActivity activity = (OpenProfileInputActivity) this.target;
            // Both failure paths show the same install dialog and differ only in the id given to
            // InstallClickListener: 0 when the inner check fails and 1 when the outer one does.
            if (h.f.a.e.a.D(AppConfig.MESSENGER_PACKAGE)) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(AppConfig.MESSENGER_URI));
                if (h.f.a.e.a.G(activity, intent)) {
                    activity.startActivity(intent);
                } else {
                    DialogHelper.show(activity, 0, R.string.kakao_link_kakao_talk_install_error,
                            new InstallClickListener(0, activity), null,
                            R.string.msg_btn_install, android.R.string.cancel);
                }
            } else {
                DialogHelper.show(activity, 0, R.string.kakao_link_kakao_talk_install_error,
                        new InstallClickListener(1, activity), null,
                        R.string.msg_btn_install, android.R.string.cancel);
            }
            return;
        }
        // Delegates to the activity's confirm handler, which receives the activity explicitly.
        OpenProfileInputActivity.onConfirmClick((OpenProfileInputActivity) this.target);
    }
}
