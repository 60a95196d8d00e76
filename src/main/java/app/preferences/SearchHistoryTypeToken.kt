package app.preferences

import com.google.gson.reflect.TypeToken

/**
 * history 모델 타입 얻기 위한 객체
 * */
class SearchHistoryTypeToken : TypeToken<List<String>>()
