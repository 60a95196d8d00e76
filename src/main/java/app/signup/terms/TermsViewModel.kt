/*
 * Terms screen view model, which holds a new ProfileView as its state.
 */
package app.signup.terms

import app.mvvm.BaseViewModel

class TermsViewModel: BaseViewModel<ProfileView>(ProfileView())
