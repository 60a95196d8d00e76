/*
 * Sign-up's repository, inheriting TopicRepository unchanged; checkRecommendationAvailable casts
 * to this type.
 */
package app.signup.topic

import app.createroom.topic.TopicRepository

class SignUpTopicRepository : TopicRepository()
