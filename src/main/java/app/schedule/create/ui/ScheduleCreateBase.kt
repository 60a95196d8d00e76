/*
 * Adds nothing to BaseRepository; the delete flow casts the view model's repository to it.
 */
package app.schedule.create.ui

import app.mvvm.BaseRepository

class ScheduleCreateBase : BaseRepository()
