/*
 * A TopicViewModel subtype that adds no members of its own.
 */
package app.room.create.model

import app.createroom.topic.TopicViewModel

class CreateRoomModelDefault : TopicViewModel()
