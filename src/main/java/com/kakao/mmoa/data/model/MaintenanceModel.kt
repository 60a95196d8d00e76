package com.kakao.mmoa.data.model

import m1.c.c

class MaintenanceModel {
    /**
     * status is private and has no getter. In this class, only create assigns it.
     */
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
             * Unknown codes fall back to GENERAL instead of throwing, so parse always returns a
             * value.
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
        fun create(json: c): MaintenanceModel {
            val model = MaintenanceModel()
            model.status = Status.parse(json.l("status", 0))
            model.message = json.o("message", "")
            model.title = json.o("title", "")
            return model
        }
    }

}
