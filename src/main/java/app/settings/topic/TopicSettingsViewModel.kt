/*
 * Settings variant where isMaxSelected becomes true once selectedCount reaches 3.
 */
package app.settings.topic

import app.createroom.topic.TopicViewModel

class TopicSettingsViewModel : TopicViewModel() {
    override val minSelection: Int
        get() = 999
    override val maxSelection: Int
        get() = 3
}
