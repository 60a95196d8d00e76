/*
 * Handles the two buttons of the topic-picking screen, chosen by id. id 0 closes the activity
 * without setting a result. id 1 packs the entered subject and the selected topics into a
 * CreateRoomModel, returns it as an OK result and closes. target must be a CreateRoomTopicActivity
 * for either id.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.kakao.mmoa.data.model.TopicModel;
import com.kakao.mmoa.ui.createroom.topic.CreateRoomTopicActivity;
import app.room.create.model.CreateRoomModel;

import java.util.ArrayList;

public final class CreateRoomTopicClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public CreateRoomTopicClickListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        // Fallback value, so the subject becomes null when the field has no Editable.
        String str = null;
        if (i == 0) {
            ((CreateRoomTopicActivity) this.target).finish();
        } else if (i == 1) {
            CreateRoomTopicActivity createRoomTopicActivity = (CreateRoomTopicActivity) this.target;
            Intent intent = new Intent();
            // The subject text is read from the view bound as searchField.
            EditText subjectInput = createRoomTopicActivity.getBinding().searchField;
            Editable text = subjectInput.getText();
            String subject = text != null ? text.toString() : str;
            // The list comes from the activity at click time, so the model holds whatever topics
            // are selected at that moment.
            ArrayList<TopicModel> list = createRoomTopicActivity.getSelectedTopics();
            intent.putExtra("create_room", new CreateRoomModel(subject, list));
            // The caller reads the model from the "create_room" extra. The
            // result must be set before finish() for it to be delivered.
            createRoomTopicActivity.setResult(Activity.RESULT_OK, intent);
            createRoomTopicActivity.finish();
        } else {
            // Any id other than 0 or 1 throws a NullPointerException.
            throw null;
        }
    }
}
