/*
 * Repository for the quit screen; it adds nothing to BaseRepository.
 */
package settings.quit

import app.mvvm.BaseRepository

class QuitServiceRepository : BaseRepository()
