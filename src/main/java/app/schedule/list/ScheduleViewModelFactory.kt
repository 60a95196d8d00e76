/*
 * Builds BaseScheduleViewModel around the given repository; a request for any class that
 * BaseScheduleViewModel cannot be assigned to throws IllegalArgumentException.
 */
package app.schedule.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ScheduleViewModelFactory(val repository: ScheduleRepository): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BaseScheduleViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BaseScheduleViewModel(repository) as T
        }

        throw IllegalArgumentException()
    }
}
