/*
 * Holds profile screen state shared by the coroutines: the loaded profile, the recommended
 * profiles and their impression id.
 */
package app.profile

import app.mvvm.BaseRepository
import app.tracking.ScreenPage
import com.kakao.mmoa.data.model.ProfileModel

class ProfileViewModel : BaseRepository() {

    /**
     * Read by RecommendListCoroutine, so it must be assigned first; reading it unassigned throws.
     */
    lateinit var pageLog: ScreenPage
    var profile: ProfileModel? = null
    val profiles: MutableList<ProfileModel> = mutableListOf<ProfileModel>()
    var impressionId: String? = null

    }
