/*
 * Success callback object that writes the received app config model into the AppConfigPreference
 * singleton.
 */
package app.login

import app.preferences.AppConfigPreference
import com.kakao.mmoa.data.model.AppConfigModel

object AppConfigSaver : (AppConfigModel) -> Unit {

    override fun invoke(appConfigModel: AppConfigModel) {
        AppConfigPreference.getInstance().setAppConfig(appConfigModel)
    }
}
