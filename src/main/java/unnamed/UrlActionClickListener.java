/*
 * Acts on one URL shown in the schedule detail dialog, with the constructor id fixing the action:
 * 0 opens a share chooser, 1 copies it to the clipboard and shows a toast, 2 passes it to
 * ExternalLinkOpener with the dialog's context. The target and url are cast only at click time, so
 * wrong types surface as ClassCastException then; other ids throw.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.kakao.mmoa.R;

import app.sticker.download.ExternalLinkOpener;
import app.util.IntentUtils;
import h.a.a.a.schedule.detail.ScheduleDetailDialog;

public final class UrlActionClickListener
        implements View.OnClickListener {
    public final int id;
    public final Object target;
    public final Object url;

    public UrlActionClickListener(int id, Object target, Object url) {
        this.id = id;
        this.target = target;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                if (id != 2) {
                    throw null;
                }
                // open the url
                ExternalLinkOpener.open(((ScheduleDetailDialog) this.target).requireContext(), (String) this.url);
                return;
            }
            // copy the url to the clipboard
            Object systemService = ((ScheduleDetailDialog) this.target).requireContext().getSystemService("clipboard");
            // The instanceof check also covers a null service, in which case nothing is copied.
            ClipboardManager manager = systemService instanceof ClipboardManager
                    ? (ClipboardManager) systemService : null;
            if (manager != null) {
                // clipped is only the clip's label; the copied text is the url itself.
                manager.setPrimaryClip(ClipData.newPlainText("clipped", (String) this.url));
            }
            // The toast is shown even when no clipboard manager was found and nothing was copied.
            Toast.makeText(((ScheduleDetailDialog) this.target).requireContext(), R.string.message_copy_a_url,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // share the url
        ((ScheduleDetailDialog) this.target)
                .startActivity(Intent.createChooser(IntentUtils.shareIntent((String) this.url),
                ((ScheduleDetailDialog) this.target).getString(R.string.button_share_to_others)));
    }
}
