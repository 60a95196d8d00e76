/*
 * Adds nothing to BaseRepository and serves as the view model's repository type.
 */
package app.lantaren

import app.mvvm.BaseRepository

class LantaRenApi : BaseRepository() {

}
