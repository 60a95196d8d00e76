/*
 * Adds nothing to BaseRepository; the apiCall used by the tab's jobs is inherited from it.
 */
package app.main.tab

import app.mvvm.BaseRepository

class MainTabRepository : BaseRepository() {
}
