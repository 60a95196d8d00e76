/*
 * Handles two clicks on the open profile input screen, chosen by constructor id. Id 0 submits the
 * entered URL through the activity's static submitUrl. Id 1 opens the messenger URI with a VIEW
 * intent; when the messenger package is missing or nothing can handle the intent, an alert offers
 * install and cancel buttons with a StartPackageIntentRunnable behind install. Other ids throw on
 * click.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.kakao.mmoa.R;
import com.kakao.mmoa.ui.profile.openprofile.OpenProfileInputActivity;

import h.a.a.config.AppConfig;
import app.ui.common.LoadingDialog;
import app.util.IntentUtils;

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
            // StartPackageIntentRunnable: 0 when the inner check fails and 1 when the outer one does.
            if (IntentUtils.isPackageInstalled(AppConfig.MESSENGER_PACKAGE)) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(AppConfig.MESSENGER_URI));
                // An installed package may still handle no activity for this URI, and
                // startActivity would throw ActivityNotFoundException, so resolution is checked
                // first.
                if (IntentUtils.canResolve(activity, intent)) {
                    activity.startActivity(intent);
                } else {
                    LoadingDialog.alerts.showMessageWithButtons(activity, 0, R.string.kakao_link_kakao_talk_install_error,
                            new StartPackageIntentRunnable(0, activity), null,
                            R.string.msg_btn_install, android.R.string.cancel);
                }
            } else {
                LoadingDialog.alerts.showMessageWithButtons(activity, 0, R.string.kakao_link_kakao_talk_install_error,
                        new StartPackageIntentRunnable(1, activity), null,
                        R.string.msg_btn_install, android.R.string.cancel);
            }
            return;
        }
        // Id 0 submits without checking the view state; submitUrl receives the activity itself.
        OpenProfileInputActivity.submitUrl((OpenProfileInputActivity) this.target);
    }
}
