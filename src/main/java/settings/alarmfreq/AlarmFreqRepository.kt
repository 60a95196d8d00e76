/*
 * Repository for the alarm-frequency screen; it adds nothing to BaseRepository.
 */
package settings.alarmfreq

import app.mvvm.BaseRepository

class AlarmFreqRepository : BaseRepository()
