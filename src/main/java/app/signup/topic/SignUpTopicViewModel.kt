package app.signup.topic

import androidx.lifecycle.MutableLiveData
import app.createroom.topic.TopicViewModel

internal class SignUpTopicViewModel : TopicViewModel(SignUpTopicRepository()) {

    val recommendable = MutableLiveData<Boolean>()

    /**
     * Sign-up needs at least three topics; the upper limit is 999. As in the settings screen,
     * minSelection is the adapter's limit and maxSelection the count that enables Next.
     */
    override val minSelection = 999
    override val maxSelection = 3

}
