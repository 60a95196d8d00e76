package app.signup.topic

import androidx.lifecycle.MutableLiveData
import app.createroom.topic.TopicViewModel

internal class SignUpTopicViewModel : TopicViewModel(SignUpTopicRepository()) {

    val recommendable = MutableLiveData<Boolean>()

    /**
     * Sign-up needs at least three topics; the upper limit is 999.
     */
    override val minSelection = 3
    override val maxSelection = 999

}
