/*
 * Wires the buttons of the quit service screen to the activity and its view model. Back goes
 * through the activity's back-pressed dispatcher, so any registered back callbacks can handle it
 * before the default behaviour. The quit work runs as a coroutine owned by the view model's scope,
 * so it is cancelled when the view model is cleared rather than following the click.
 */
package unnamed;

import android.view.View;

import com.kakao.mmoa.ui.settings.quit.QuitServiceActivity;

import settings.quit.QuitServiceViewModel;
import settings.quit.QuitViewModelCoroutineKt;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Kind 0 presses back on the activity, kind 1 starts the quit coroutine; other kinds throw a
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
                BuildersKt.launch(ViewModelKt.getViewModelScope(quitServiceViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> QuitViewModelCoroutineKt.quit(quitServiceViewModel, cont));
                return;
            }
            throw null;
        }
        ((QuitServiceActivity) this.target).getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Kind and target are not checked here; a wrong type or kind only surfaces when a click
     * arrives.
     */
    public QuitServiceClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
