/*
 * Inherits everything from BaseRepository, whose apiCall the link request coroutines use.
 */
package app.profile.openprofileinput

import app.mvvm.BaseRepository

class OpenProfileInputRepository : BaseRepository()
