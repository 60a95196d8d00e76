package app

/**
 * Something the application disposes of when it ends (BaseApplication.disposeAll).
 */
interface AppDisposable {
    fun dispose()
}
