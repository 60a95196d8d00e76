/*
 * Handles clicks on the alarm frequency screen, with the action fixed by the kind given at
 * construction. Kind 0 finishes the target activity. Kind 1 launches updateFreq as a coroutine in
 * the view model's scope, so the work is cancelled with the view model and is not tied to the
 * click. Any other kind reaches throw null and raises a NullPointerException.
 */
package unnamed;

import android.view.View;

import com.kakao.mmoa.ui.settings.alarm.AlarmFreqActivity;

import settings.alarmfreq.AlarmFreqViewModel;
import settings.alarmfreq.UpdateFreqViewModelCoroutineKt;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AlarmFreqClickListener implements View.OnClickListener {
    /**
     * Kinds 0 and 1 both cast target to AlarmFreqActivity on each click, so any other type throws
     * ClassCastException there.
     */
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                AlarmFreqActivity alarmFreqActivity = (AlarmFreqActivity) this.target;
                AlarmFreqViewModel alarmFreqViewModel = (AlarmFreqViewModel) alarmFreqActivity.getViewModel();
                // Launch the update coroutine in the view model's scope
                BuildersKt.launch(ViewModelKt.getViewModelScope(alarmFreqViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> UpdateFreqViewModelCoroutineKt.updateFreq(alarmFreqViewModel, cont));
                return;
            }
            throw null;
        }
        ((AlarmFreqActivity) this.target).finish();
    }

    public AlarmFreqClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
