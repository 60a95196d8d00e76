/*
 * Holds the thumbnail image of a profile list layout. The constructor receives the layout's views,
 * including the list, progress bar, refresh layout and two view stubs.
 */
package app.ui.binding;

import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ProfileListBinding {
     public final ImageView thumbnailImage;

     public ProfileListBinding(RelativeLayout rootLayout,
          RelativeLayout emptyLayout, ImageView thumbnailImage, RecyclerView recyclerView,
          ProgressBar progressBar, RelativeLayout containerLayout,
          SwipeRefreshLayout refreshLayout, ViewStub emptyStub, ViewStub errorStub) {
        this.thumbnailImage = thumbnailImage;
      }

}
