/*
 * Holds the icon image of a photo item layout, which the caller passes in along with the root
 * layout and the preview image.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PhotoItemBinding {
     public final ImageView iconImage;

     public PhotoItemBinding(ConstraintLayout rootLayout,
          ImageView previewImage, ImageView iconImage) {
        this.iconImage = iconImage;
      }

}
