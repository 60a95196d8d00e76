package app.preferences

import com.google.gson.reflect.TypeToken
import com.kakao.mmoa.data.model.AppConfigModel

/**
 * AppConfig 모델 타입 얻기 위한 객체
 * */
class AppConfigTypeToken : TypeToken<AppConfigModel>()
