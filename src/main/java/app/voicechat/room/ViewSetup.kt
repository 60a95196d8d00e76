package app.voicechat.room

class ViewSetup {
    init {
        // Constructing this class does nothing besides this single call.
        h.f.a.e.a.t(8)
    }
}
