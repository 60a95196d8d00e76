package app.signup.terms

import app.mvvm.BaseRepository

/**
 * Empty BaseRepository subclass used as TermsViewModel's state type.
 */
class ProfileView: BaseRepository()
