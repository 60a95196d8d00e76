/*
 * Adds nothing to BaseRepository; updateWebsiteViewModelCoroutine casts the repository to this
 * type.
 */
package app.profile.website

import app.mvvm.BaseRepository

class WebsiteInputRepository : BaseRepository()
