/*
 * Declares a module-internal repository with no body; apiCall and everything else come from
 * BaseRepository.
 */
package app.fcm

import app.mvvm.BaseRepository

internal class FcmRemoteTask : BaseRepository()
