/*
 * Serves the first recommendation page from the fenraRio model stored in SettingsPreference when
 * there is one, otherwise from the network. Later pages always come from the network.
 */
package fenrario

import app.preferences.SettingsPreference
import com.kakao.mmoa.data.model.FenraRioPagingModel

class FenraRioSignUpRepository : FenraRioRepository() {
    private var firstPage = true

    public override suspend fun fetchRecommendationPagingModel(): FenraRioPagingModel {
        return if (firstPage) {
            // The flag is cleared before the lookup, so the stored model is consulted only once,
            // even when it is null.
            firstPage = false
            val model = SettingsPreference.getInstance().fenraRio
            model ?: super.fetchRecommendationPagingModel()
        } else {
            super.fetchRecommendationPagingModel()
        }
    }
}
