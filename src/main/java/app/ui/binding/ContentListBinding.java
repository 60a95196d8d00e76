/*
 * Holds an image, three lists each paired with its own label text, and one extra view, taken from
 * a layout rooted in a RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ContentListBinding {
  public final ImageView imageView;
  public final RecyclerView firstList;
  public final RecyclerView secondList;
  public final RecyclerView thirdList;
  public final TextView firstLabel;
  public final TextView secondLabel;
  public final TextView thirdLabel;
  /**
   * Filled from the constructor's emptyMessage argument, so this field and that argument are the
   * same view.
   */
  public final View divider;

  /**
   * The root and both linear layouts are not kept. Argument positions decide which list and label
   * land in which field, because the types repeat.
   */
  public ContentListBinding(RelativeLayout root, ImageView imageView, LinearLayout layoutFirst,
                             LinearLayout layoutSecond, RecyclerView firstList, RecyclerView secondList, RecyclerView thirdList,
                             TextView firstLabel, TextView secondLabel, TextView thirdLabel, View emptyMessage) {
    this.imageView = imageView;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.divider = emptyMessage;
  }
}
