package app.profile.bio

import android.view.View
import com.kakao.mmoa.ui.profile.bio.BioInputActivity

// 설명: BioInputActivity 에서 저장 버튼 터치 시 입력된 바이오를 저장하기 위해 사용하는 리스너
class BioSaveClickListener(val activity: BioInputActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The bio is sent exactly as typed, without trimming, and an empty string is sent too.
        val currentBioString = activity.binding.inputField.text.toString()

        activity.run {

            showLoading()

            viewModel.updateBio(currentBioString)
        }
    }

}
