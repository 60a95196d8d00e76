/*
 * Handles the topic settings screen on the SettingsTopicActivity held in owner. Kind 1 closes it,
 * kind 0 saves the selected topics, and any other kind throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.createroom.topic.TopicViewModel;

import com.kakao.mmoa.data.model.TopicModel;
import com.kakao.mmoa.ui.settings.topic.SettingsTopicActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SettingsTopicClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    @Override
    public final void onClick(View view) {
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            ((SettingsTopicActivity) owner).finish();
            return;
        }

        SettingsTopicActivity activity = (SettingsTopicActivity) owner;
        // Saving goes ahead only when the view model reports isMaxSelected as true. Otherwise the
        // click is ignored and nothing is sent.
        if (!activity.getViewModel().isMaxSelected()) {
            return;
        }

        ArrayList<TopicModel> selectedTopics = activity.getSelectedTopics();
        // A null list from getSelectedTopics throws NullPointerException here, before updateTopic
        // is called.
        Intrinsics.checkNotNullExpressionValue(selectedTopics, "selectedTopics");
        ((TopicViewModel) activity.getViewModel()).updateTopic(selectedTopics);
    }

    public SettingsTopicClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
