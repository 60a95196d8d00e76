/*
 * Lets the user pick where a profile image comes from: kind 0 picks CAMERA, kind 1 ALBUM and kind
 * 2 RECENT. Any other kind throws NullPointerException. Each branch sets the source on the
 * ProfileImageFragment before calling requestImageSource, so the chosen source is already in place
 * when the request runs.
 */
package unnamed;

import android.view.View;

import app.profile.image.ProfileImageFragment;

public final class ImageSourceClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    @Override
    public final void onClick(View view) {
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    throw null;
                }
                ((ProfileImageFragment) owner).setImageSource(ProfileImageFragment.ImageSource.RECENT);
                ((ProfileImageFragment) owner).requestImageSource();
                return;
            }
            ((ProfileImageFragment) owner).setImageSource(ProfileImageFragment.ImageSource.ALBUM);
            ((ProfileImageFragment) owner).requestImageSource();
            return;
        }
        ((ProfileImageFragment) owner).setImageSource(ProfileImageFragment.ImageSource.CAMERA);
        ((ProfileImageFragment) owner).requestImageSource();
    }

    public ImageSourceClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
