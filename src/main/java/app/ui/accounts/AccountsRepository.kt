/*
 * Repository for the accounts screen that adds nothing to BaseRepository.
 */
package app.ui.accounts

import app.mvvm.BaseRepository

class AccountsRepository: BaseRepository(){

}
