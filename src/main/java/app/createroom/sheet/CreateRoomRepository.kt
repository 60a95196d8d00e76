/*
 * Adds nothing to BaseRepository and serves as the repository type argument of CreateRoomSheet.
 */
package app.createroom.sheet

import app.mvvm.BaseRepository

class CreateRoomRepository : BaseRepository() {

}
