package unnamed;

import android.view.View;

import com.kakao.mmoa.ui.settings.alarm.AlarmFreqActivity;

import settings.alarmfreq.AlarmFreqViewModel;
import settings.alarmfreq.UpdateFreqViewModelCoroutine;

/**
 * Kind 0 finishes the activity without launching the update; kind 1 starts the frequency update
 * coroutine and does not finish the activity here. Other kinds throw a NullPointerException.
 */
public final class AlarmFreqClickListener implements View.OnClickListener {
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
                d1.b.l.a.a.d0(a1.n.a.x(alarmFreqViewModel), null, null, new UpdateFreqViewModelCoroutine(alarmFreqViewModel, null), 3, null);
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
