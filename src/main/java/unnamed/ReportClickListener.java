/*
 * Drives the report screen for the ReportActivity held in owner, with kind naming the button
 * pressed. Kind 0 closes the screen. Kinds 2 to 8 hand one report item's icon and label to
 * updateItemSelection. Kind 1 submits: it finds the first selected item icon from 01 to 08,
 * validates the typed text when item 8 is chosen, and launches a ReportViewModelTask in the view
 * model's scope. It then hides the keyboard. Which reason is reported is decided only from the
 * icons' selected state.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.browser.base.SnackbarManager;
import ui.report.actions.ReportViewModel;
import ui.report.actions.ReportViewModelTask;

import com.kakao.mmoa.R;
import com.kakao.mmoa.data.request.ReportType;
import com.kakao.mmoa.ui.report.ReportActivity;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Objects;

public final class ReportClickListener implements View.OnClickListener {
    /**
     * 0 closes, 1 submits and 2 to 8 pick items 01 to 07. Any other value makes onClick throw
     * NullPointerException.
     */
    public final int kind;
    public final Object owner;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((ReportActivity) owner).finish();
                return;
            // The loading view is shown before any check. On this path only the empty-text branch
            // below hides it again, so after a normal submit it stays visible while the task runs.
            case 1:
                ((ReportActivity) owner).showLoading();

                ReportActivity activity = (ReportActivity) owner;
                ImageView icon01 = activity.getBinding().ivReportItemIcon01;
                Intrinsics.checkNotNullExpressionValue(icon01, "binding.ivReportItemIcon01");
                boolean isItem01Selected = icon01.isSelected();

                // selectedIndex is the 1-based number of the first selected icon, or -1 while none
                // has been found. Each block below checks its icon only while the value is still
                // -1, so the lowest selected item wins. For example, with icons 03 and 05 both
                // selected, block 03 sets 3 and icon 05 is never inspected.
                int selectedIndex = isItem01Selected ? 1: -1;

                if (selectedIndex == -1) {
                    ImageView item02 = activity.getBinding().ivReportItemIcon02;
                    Intrinsics.checkNotNullExpressionValue(item02, "binding.ivReportItemIcon02");
                    boolean isItem02Selected = item02.isSelected();

                    if (isItem02Selected) {
                        selectedIndex = 2;
                    }
                }

                if (selectedIndex == -1) {
                    ImageView item03 = activity.getBinding().ivReportItemIcon03;
                    Intrinsics.checkNotNullExpressionValue(item03, "binding.ivReportItemIcon03");
                    boolean isItem03Selected = item03.isSelected();
                    if (isItem03Selected) {
                        selectedIndex = 3;
                    }
                }

                if (selectedIndex == -1) {
                    ImageView item04 = activity.getBinding().ivReportItemIcon04;
                    Intrinsics.checkNotNullExpressionValue(item04, "binding.ivReportItemIcon04");
                    boolean isItem04Selected = item04.isSelected();
                    if (isItem04Selected) {
                        selectedIndex = 4;
                    }
                }

                if (selectedIndex == -1) {
                    ImageView item05 = activity.getBinding().ivReportItemIcon05;
                    Intrinsics.checkNotNullExpressionValue(item05, "binding.ivReportItemIcon05");
                    boolean isItem05Selected = item05.isSelected();
                    if (isItem05Selected) {
                        selectedIndex = 5;
                    }
                }

                if (selectedIndex == -1) {
                    ImageView item06 = activity.getBinding().ivReportItemIcon06;
                    Intrinsics.checkNotNullExpressionValue(item06, "binding.ivReportItemIcon06");
                    boolean isItem06Selected = item06.isSelected();
                    if (isItem06Selected) {
                        selectedIndex = 6;
                    }
                }

                if (selectedIndex == -1) {
                    ImageView item07 = activity.getBinding().ivReportItemIcon07;
                    Intrinsics.checkNotNullExpressionValue(item07, "binding.ivReportItemIcon07");
                    boolean isItem07Selected = item07.isSelected();
                    if (isItem07Selected) {
                        selectedIndex = 7;
                    }
                }

                if (selectedIndex == -1) {
                    ImageView item08 = activity.getBinding().ivReportItemIcon08;
                    Intrinsics.checkNotNullExpressionValue(item08, "binding.ivReportItemIcon08");
                    boolean isItem08Selected = item08.isSelected();
                    if (isItem08Selected) {
                        selectedIndex = 8;
                    }
                }

                // If no icon from 01 to 08 is selected, the index falls back to 9, and the report
                // is still sent with that value.
                if (selectedIndex == -1) {
                    selectedIndex = 9;
                }

                // The eighth reason requires a typed explanation
                if (selectedIndex == 8) {
                    EditText reportEditText = ((ReportActivity) owner).getBinding().etReportItemInput;
                    Intrinsics.checkNotNullExpressionValue(reportEditText, "binding.etReportItemInput");
                    CharSequence inputReportText = reportEditText.getText();

                    boolean isInputEmpty = inputReportText == null || inputReportText.length() == 0;

                    // Null or empty text hides the loading view, shows an error snackbar and ends
                    // the click before anything is sent. Text of only spaces passes, because only
                    // the length is checked.
                    if (isInputEmpty) {
                        ((ReportActivity) owner).hideLoading();
                        SnackbarManager snackbarManager = SnackbarManager.INSTANCE;
                        String errorMessage = ((ReportActivity) owner).getString(R.string.report_reason_empty_error);
                        Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.report_reason_empty_error)");
                        snackbarManager.show(errorMessage, null, null, "cancel", "ok", SnackbarManager.SnackbarType.ERROR, true);
                        return;
                    }
                }

                // The report detail, target url and report type all come from the view model as
                // they stand at click time.
                ReportViewModel viewModel =(ReportViewModel) ((ReportActivity) owner).getViewModel();

                String viewModelReportDetail = ((ReportViewModel) ((ReportActivity) owner).getViewModel()).getReportDetail();
                String targetUrl = ((ReportViewModel) ((ReportActivity) owner).getViewModel()).getTargetUrl();

                ReportActivity activity02 = (ReportActivity) owner;
                String target;

                Objects.requireNonNull(activity02);

                // The empty check above has already returned on empty text, so for index 8 target
                // is the typed text as a String. Every other index sends an empty string, even if
                // the input box holds text.
                if (selectedIndex == 8) {
                    EditText reportEditText = activity02.getBinding().etReportItemInput;
                    Intrinsics.checkNotNullExpressionValue(reportEditText, "binding.etReportItemInput");
                    CharSequence reportText = reportEditText.getText();
                    boolean hasReportText = false;

                    if (reportText != null) {
                        hasReportText = reportText.length() > 0;
                    }

                    if (hasReportText) {
                        EditText inputEditText = activity02.getBinding().etReportItemInput;
                        Intrinsics.checkNotNullExpressionValue(inputEditText, "binding.etReportItemInput");
                        target = inputEditText.getText().toString();
                    } else {
                        target = "";
                    }
                } else {
                    target = "";
                }

                ReportType reportType = ((ReportViewModel) ((ReportActivity) owner).getViewModel()).getReportType();

                Objects.requireNonNull(viewModel);
                // Arguments go in this order: view model, target url, report detail, selected
                // index, typed text, report type.
                ReportViewModelTask task = new ReportViewModelTask(viewModel, targetUrl, viewModelReportDetail, selectedIndex, target, reportType);
                // launch returns at once with DEFAULT start, so the task is scheduled on the view
                // model's scope, which is cancelled when the view model is cleared. The coroutine
                // body just runs the task with its continuation.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> task.run(continuation));

                ReportActivity doneActivity = (ReportActivity) owner;
                // The keyboard is hidden right after the launch without waiting for the task. It
                // is taken from the report input field even when a different reason was chosen.
                EditText doneEditText = doneActivity.getBinding().etReportItemInput;
                Intrinsics.checkNotNullExpressionValue(doneEditText, "binding.etReportItemInput");
                doneActivity.hideKeyboard(doneEditText);
                return;
            case 2:
                ReportActivity reportActivity0 = (ReportActivity) owner;
                ReportActivity.ReportIntentFactory companion0 = ReportActivity.Companion;
                // Kinds 2 to 8 work alike: kind 2 uses icon and text 01, kind 3 uses 02, and so on
                // up to kind 8 with 07.
                reportActivity0.updateItemSelection(reportActivity0.getBinding().ivReportItemIcon01, ((ReportActivity) owner).getBinding().tvReportItem01);
                return;
            case 3:
                ReportActivity reportActivity1 = (ReportActivity) owner;
                ReportActivity.ReportIntentFactory companion1 = ReportActivity.Companion;
                reportActivity1.updateItemSelection(reportActivity1.getBinding().ivReportItemIcon02, ((ReportActivity) owner).getBinding().tvReportItem02);
                return;
            case 4:
                ReportActivity reportActivity2 = (ReportActivity) owner;
                ReportActivity.ReportIntentFactory companion2 = ReportActivity.Companion;
                reportActivity2.updateItemSelection(reportActivity2.getBinding().ivReportItemIcon03, ((ReportActivity) owner).getBinding().tvReportItem03);
                return;
            case 5:
                ReportActivity reportActivity3 = (ReportActivity) owner;
                ReportActivity.ReportIntentFactory companion3 = ReportActivity.Companion;
                reportActivity3.updateItemSelection(reportActivity3.getBinding().ivReportItemIcon04, ((ReportActivity) owner).getBinding().tvReportItem04);
                return;
            case 6:
                ReportActivity reportActivity4 = (ReportActivity) owner;
                ReportActivity.ReportIntentFactory companion4 = ReportActivity.Companion;
                reportActivity4.updateItemSelection(reportActivity4.getBinding().ivReportItemIcon05, ((ReportActivity) owner).getBinding().tvReportItem05);
                return;
            case 7:
                ReportActivity reportActivity5 = (ReportActivity) owner;
                ReportActivity.ReportIntentFactory companion5 = ReportActivity.Companion;
                reportActivity5.updateItemSelection(reportActivity5.getBinding().ivReportItemIcon06, ((ReportActivity) owner).getBinding().tvReportItem06);
                return;
            case 8:
                ReportActivity reportActivity6 = (ReportActivity) owner;
                ReportActivity.ReportIntentFactory companion6 = ReportActivity.Companion;
                reportActivity6.updateItemSelection(reportActivity6.getBinding().ivReportItemIcon07, ((ReportActivity) owner).getBinding().tvReportItem07);
                return;
            default:
                // Any kind outside 0 to 8 throws NullPointerException.
                throw null;
        }
    }

    public ReportClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
