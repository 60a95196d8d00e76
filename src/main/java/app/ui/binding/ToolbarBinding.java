/*
 * Holds the back image, menu button and logo image of a toolbar layout, each set once from the
 * views the constructor receives.
 */
package app.ui.binding;

import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarBinding {
     public final ImageView backImage;

     public final ImageButton menuButton;

     public final ImageView logoImage;

     /**
      * Several parameters share a type, such as the four ImageViews, so swapping two of them still
      * compiles but binds the wrong view to a field.
      */
     public ToolbarBinding(RelativeLayout root, AppBarLayout appBarLayout,
          ImageView backImage, RelativeLayout containerLayout, ImageView shadowImage,
          ImageButton menuButton, ImageView logoImage, ImageView badgeImage,
          RecyclerView recyclerView, ProgressBar progressBar, SwipeRefreshLayout refreshLayout,
          Toolbar toolbar, ViewStub emptyStub, ViewStub errorStub) {
        this.backImage = backImage;
        this.menuButton = menuButton;
        this.logoImage = logoImage;
      }

}
