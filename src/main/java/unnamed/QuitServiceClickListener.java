package unnamed;

import android.view.View;

import com.kakao.mmoa.ui.settings.quit.QuitServiceActivity;

import settings.quit.QuitServiceViewModel;
import settings.quit.QuitViewModelCoroutine;

/**
 * Kind 0 calls n_2.a() on the activity, kind 1 starts the quit coroutine; other kinds throw a
 * NullPointerException.
 */
public final class QuitServiceClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                QuitServiceActivity quitServiceActivity = (QuitServiceActivity) this.target;
                QuitServiceViewModel quitServiceViewModel = (QuitServiceViewModel) quitServiceActivity.getViewModel();
                // Launch the quit coroutine in the view model's scope
                d1.b.l.a.a.d0(a1.n.a.x(quitServiceViewModel), null, null, new QuitViewModelCoroutine(quitServiceViewModel, null), 3, null);
                return;
            }
            throw null;
        }
        ((QuitServiceActivity) this.target).n_2.a();
    }

    public QuitServiceClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
