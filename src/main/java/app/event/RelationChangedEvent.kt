/*
 * Wraps one RelationChangedModel in a read-only, single-field value object.
 */
package app.event

import com.kakao.mmoa.data.model.RelationChangedModel

class RelationChangedEvent(val changedModel: RelationChangedModel)
