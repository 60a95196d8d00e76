/*
 * A Runnable that starts, from an OpenProfileInputActivity, the market intent that IntentUtils
 * builds for AppConfig.messengerPackage. Kinds 0 and 1 do the same thing, and other kinds throw
 * NullPointerException.
 */
package unnamed;

import android.content.Intent;

import com.kakao.mmoa.ui.profile.openprofile.OpenProfileInputActivity;

import h.a.a.config.AppConfig;
import app.util.IntentUtils;

public final class StartPackageIntentRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                Intent intent = IntentUtils.marketIntent((OpenProfileInputActivity) this.target, AppConfig.messengerPackage);
                // setFlags replaces any flags already on the returned intent with
                // FLAG_ACTIVITY_NEW_TASK alone, rather than adding to them.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((OpenProfileInputActivity) this.target).startActivity(intent);
                return;
            }
            throw null;
        }
        Intent intent2 = IntentUtils.marketIntent((OpenProfileInputActivity) this.target, AppConfig.messengerPackage);
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ((OpenProfileInputActivity) this.target).startActivity(intent2);
    }

    public StartPackageIntentRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
