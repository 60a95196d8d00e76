/*
 * Lets the user pick one of three voice quality levels: the current level from the audio_quality
 * argument is shown as selected, and a tap reports the new level to the listener before closing
 * the sheet.
 */
package app.chatroom.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.lifecycle.BaseBottomSheet
import app.tracking.ScreenPage
import app.ui.binding.BottomSheetVoiceQualityBinding
import com.kakao.mmoa.servie.VoiceChatRoomService.VoiceQuality

class VoiceQualitySheet : BaseBottomSheet() {

    interface VoiceQualityListener {
        fun onQualitySelected(quality: VoiceQuality)
    }

    /**
     * Without a listener, a tap only dismisses the sheet and the choice goes nowhere.
     */
    var listener: VoiceQualityListener? = null

    override fun getPageLog() = ScreenPage.NOT_PAGE

    private val binding by lazy { BottomSheetVoiceQualityBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // No factory in this class fills this argument, so the creator must put a Parcelable
        // VoiceQuality under audio_quality; when it is missing, no row is marked and all keep
        // their layout selection state.
        val audioQuality = arguments?.getParcelable<VoiceQuality>("audio_quality")
        audioQuality?.let {
            when (it) {
                VoiceQuality.HIGH -> {
                    binding.ivRoomVoiceQualityHigh.isSelected = true
                    binding.ivRoomVoiceQualityNormal.isSelected = false
                    binding.ivRoomVoiceQualityLow.isSelected = false
                }

                VoiceQuality.NORMAL -> {
                    binding.ivRoomVoiceQualityHigh.isSelected = false
                    binding.ivRoomVoiceQualityNormal.isSelected = true
                    binding.ivRoomVoiceQualityLow.isSelected = false
                }

                VoiceQuality.LOW -> {
                    binding.ivRoomVoiceQualityHigh.isSelected = false
                    binding.ivRoomVoiceQualityNormal.isSelected = false
                    binding.ivRoomVoiceQualityLow.isSelected = true
                }

            }
        }

        // The listener is called before dismiss is requested, so it runs while the sheet is still
        // showing.
        binding.llRoomVoiceQualityHigh.setOnClickListener {
            listener?.onQualitySelected(VoiceQuality.HIGH)
            this.dismiss()
        }
        binding.llRoomVoiceQualityNormal.setOnClickListener {
            listener?.onQualitySelected(VoiceQuality.NORMAL)
            this.dismiss()
        }
        binding.llRoomVoiceQualityLow.setOnClickListener {
            listener?.onQualitySelected(VoiceQuality.LOW)
            this.dismiss()
        }
    }

}
