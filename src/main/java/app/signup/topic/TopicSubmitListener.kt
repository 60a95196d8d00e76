/*
 * Sends the activity's selected topics through updateTopic after showing the loading dialog, but
 * only when isMaxSelected holds.
 */
package app.signup.topic

import android.view.View
import app.createroom.topic.TopicViewModel
import com.kakao.mmoa.ui.signup.topic.SignUpTopicActivity

class TopicSubmitListener(private val activity: SignUpTopicActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        (activity.viewModel as TopicViewModel).run {
            // When it does not hold, the click does nothing and shows no message.
            if (isMaxSelected()) {
                activity.getSelectedTopics().let {
                    activity.loadingDialog.show()
                    updateTopic(it)
                }
            }
        }
    }

}
