package unnamed;

import com.kakao.mmoa.ui.main.MainTabActivity;
import app.main.tab.MainTabViewModel;

/**
 * id 0 expects first to be a String and second a MainTabActivity. id 1 expects them the other way
 * round, so swapped arguments throw ClassCastException.
 */
public final class MainTabAction extends h1.s.c.k implements h1.s.b.a {
    public final int id;
    public final Object first;
    public final Object second;

    public MainTabAction(int i, Object obj, Object obj2) {
        super(0);
        this.id = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // h1.s.b.a
    public final Object d() {
        int i = this.id;
        if (i == 0) {
            ((MainTabViewModel) ((MainTabActivity) this.second).getViewModel()).startSchedule((String) this.first);
            return h1.m.a;
        } else if (i == 1) {
            MainTabActivity mainTabActivity = (MainTabActivity) this.first;
            String str = (String) this.second;
            int stateCode = MainTabActivity.stateCode;
            mainTabActivity.open(str);
            return h1.m.a;
        } else {
            throw null;
        }
    }
}
