/*
 * Schedule view model seeded with a fresh ScheduleState on each construction.
 */
package app.schedule

import app.mvvm.BaseViewModel

class ScheduleViewModel : BaseViewModel<ScheduleState>(ScheduleState())
