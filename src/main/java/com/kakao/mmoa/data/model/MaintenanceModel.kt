/*
 * Builds a maintenance notice from a JSON object through create, the only path that sets status,
 * title and message.
 */
package com.kakao.mmoa.data.model

import org.json.JSONObject

class MaintenanceModel {
    private var status: Status? = null
    var title: String? = null
        private set
    var message: String? = null
        private set

    enum class Status(private val status: Int) {
        GENERAL(0);

        fun value(): Int {
            return status
        }

        companion object {
            /**
             * Unknown codes, such as 5, fall back to GENERAL, so parse never fails.
             */
            fun parse(status: Int): Status {
                for (current in Status.values()) {
                    if (current.status == status) {
                        return current
                    }
                }
                return GENERAL
            }
        }
    }

    companion object {
        fun create(json: JSONObject): MaintenanceModel {
            val model = MaintenanceModel()
            // Missing keys give status 0 and an empty title and message, not null.
            model.status = Status.parse(json.optInt("status", 0))
            model.message = json.optString("message", "")
            model.title = json.optString("title", "")
            return model
        }
    }

}
