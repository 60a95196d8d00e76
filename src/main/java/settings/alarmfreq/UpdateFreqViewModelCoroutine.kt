/*
 * Sends the chosen frequency's enum name to the settings service through the repository. On
 * success, it posts a ReconnectEvent and then sets updateResult to true.
 */
package settings.alarmfreq

import app.event.ReconnectEvent
import app.token.RetrofitClients
import com.kakao.mmoa.data.request.FrequencyBody
import com.kakao.mmoa.retrofit.service.SettingService
import de.greenrobot.event.EventBus

suspend fun AlarmFreqViewModel.updateFreq() {
  // This reads the lateinit field once and throws if no frequency was picked.
  val freq = this.freq
  val response =
    repository.apiCall {
      RetrofitClients.defaultRetrofit.create(SettingService::class.java).patchFrequency(FrequencyBody(freq.name))
    }

  postResponse(response) {
    EventBus.getDefault().post(ReconnectEvent())
    updateResult.value = true
  }
}
