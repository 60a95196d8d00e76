/*
 * Handles three tab actions in MainTabActivity, selected by actionId. Each acts only while the tab
 * layout's selected position equals its MainTab position, and otherwise the click does nothing.
 * Action 0 on FEED opens a new create-room sheet, 1 on SCHEDULE posts a ClearEvent on the default
 * EventBus, and 2 on FRIENDS refreshes the pager's current page.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.kakao.mmoa.ui.main.MainTabActivity;

import app.event.ClearEvent;
import app.createroom.sheet.CreateRoomSheet;
import app.main.tab.MainTab;
import app.main.tab.Refreshable;
import app.util.IntentUtils;

import de.greenrobot.event.EventBus;

public final class MainTabClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object activity;

    public MainTabClickListener(int i, Object obj) {
        this.actionId = i;
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        if (i == 0) {
            if (((MainTabActivity) this.activity).getTabLayout_().getSelectedTabPosition() == MainTab.FEED.getPosition()) {
                // A fresh CreateRoomSheet is built on each click and shown with the tag
                // create_room.
                new CreateRoomSheet().show(((MainTabActivity) this.activity).getSupportFragmentManager(), "create_room");
            }
        } else if (i == 1) {
            if (((MainTabActivity) this.activity).getTabLayout_().getSelectedTabPosition() == MainTab.SCHEDULE.getPosition()) {
                EventBus.getDefault().post(new ClearEvent());
            }
        } else if (i == 2) {
            if (((MainTabActivity) this.activity).getTabLayout_().getSelectedTabPosition() == MainTab.FRIENDS.getPosition()) {
                ViewPager2 viewPager = ((MainTabActivity) this.activity).getViewPager_();
                FragmentManager supportFragmentManager = ((MainTabActivity) this.activity).getSupportFragmentManager();
                // The current pager page is looked up through the support fragment manager.
                Fragment currentFragment = IntentUtils.currentPage(viewPager, supportFragmentManager);
                // A null page, or one that does not implement Refreshable, becomes null here, so
                // nothing is refreshed.
                Refreshable refreshable = (Refreshable) (currentFragment instanceof Refreshable ? currentFragment : null);
                if (refreshable != null) {
                    refreshable.refresh();
                }
            }
        } else {
            // Ids other than 0, 1 and 2 throw NullPointerException.
            throw null;
        }
    }
}
