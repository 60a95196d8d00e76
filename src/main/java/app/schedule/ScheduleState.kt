/*
 * Empty state holder type that parameterizes the schedule view model.
 */
package app.schedule

import app.mvvm.BaseRepository

class ScheduleState : BaseRepository()
