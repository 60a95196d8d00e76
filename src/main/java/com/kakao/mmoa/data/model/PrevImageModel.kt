package com.kakao.mmoa.data.model

//@description Profile image model for localData
data class PrevImageModel(
  val imageUrl: String? = null // 프로필 이미지 url
)
