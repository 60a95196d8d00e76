/*
 * Runs one of two main-tab actions chosen by id. The roles of first and second depend on the id:
 * for id 0 first is a String and second the activity, and for id 1 they are the other way round.
 */
package unnamed;

import com.kakao.mmoa.ui.main.MainTabActivity;
import app.main.tab.MainTabViewModel;

public final class MainTabAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int id;
    public final Object first;
    public final Object second;

    public MainTabAction(int i, Object obj, Object obj2) {
        // An arity of 0 matches Function0, which takes no arguments.
        super(0);
        this.id = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final kotlin.Unit invoke() {
        int i = this.id;
        if (i == 0) {
            ((MainTabViewModel) ((MainTabActivity) this.second).getViewModel()).startSchedule((String) this.first);
            return kotlin.Unit.INSTANCE;
        } else if (i == 1) {
            MainTabActivity mainTabActivity = (MainTabActivity) this.first;
            String str = (String) this.second;
            // Opens the room whose id is the string held in second.
            mainTabActivity.openRoomById(str);
            return kotlin.Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
