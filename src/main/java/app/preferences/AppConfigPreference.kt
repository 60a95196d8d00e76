/*
 * Stores one AppConfigModel as Gson JSON. Writes go to both the in-memory values map and the file
 * through editor, and reads come back from the map.
 */
package app.preferences

import com.kakao.mmoa.data.model.AppConfigModel
import network.serialization.GsonProvider

class AppConfigPreference : PrefsCache(FILE_NAME) {

    /**
     * AppConfig 얻어옴
     */
    fun getAppConfig(): AppConfigModel? {
        // A null lookup returns null early. Otherwise the string is parsed with AppConfigTypeToken
        // so Gson has the full model type.
        val appConfigString = values[APP_CONFIG_KEY, ""] ?: return null
        return GsonProvider.instance.fromJson(appConfigString, AppConfigTypeToken().type)
    }

    /**
     * AppConfig 설정 및 저장
     */
    fun setAppConfig(appConfig: AppConfigModel?) {
        val appConfigAsString = GsonProvider.instance.toJson(appConfig)
        values[APP_CONFIG_KEY] = appConfigAsString // for cache
        editor.putString(APP_CONFIG_KEY, appConfigAsString).apply()
    }

    companion object {
        private const val FILE_NAME = "appconfig.preference"

        // APP_CONFIG 관련 정보 저장
        private const val APP_CONFIG_KEY = "app_config"

        val instance: AppConfigPreference
            get() = getInstance(AppConfigPreference::class.java) as AppConfigPreference

        @JvmName("instanceOf")
        fun getInstance() = instance
    }
}
