/*
 * Asks the ProfileView owner to open the link in payload. Kind 1 first skips null or empty links,
 * so a blank link makes the click do nothing. Kind 0 passes payload straight to openLink, null or
 * empty included. Any other kind throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.profile.ProfileView;

public final class EmptyCheckedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    @Override
    public final void onClick(View view) {
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            String url = (String) payload;
            boolean isEmptyUrl = url == null || url.length() == 0;

            if (!isEmptyUrl) {
                ((ProfileView) owner).openLink((String) payload);
            }
            return;
        }

        ((ProfileView) owner).openLink((String) payload);
    }

    public EmptyCheckedClickListener(int kind, Object owner, Object payload, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }
}
