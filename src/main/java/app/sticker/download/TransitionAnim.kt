/*
 * Carries four animation resource IDs, one for entering, one for exiting and one for each of the
 * two pop directions, across components as a Parcelable. Ready-made combinations are kept in the
 * companion, and zero marks a slot that a preset leaves empty.
 */
package app.sticker.download

import android.os.Parcel
import android.os.Parcelable
import com.kakao.mmoa.R

class TransitionAnim(
        val enterRes: Int,
        val exitRes: Int,
        val popEnterRes: Int,
        val popExitRes: Int
) : Parcelable {
    /**
     * Same as none: all four IDs are zero.
     */
    constructor() : this(0, 0, 0, 0)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and CREATOR must read them back in exactly this
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(enterRes)
        parcel.writeInt(exitRes)
        parcel.writeInt(popEnterRes)
        parcel.writeInt(popExitRes)
    }

    companion object {
        @JvmField
        val slideTopScale = TransitionAnim(R.anim.slide_in_from_top_with_scale_up, R.anim.slide_out_to_bottom_with_scale_down, 0, 0)
        @JvmField
        val slideUp = TransitionAnim(R.anim.anim_up_in, R.anim.stand_still, R.anim.stand_still, R.anim.anim_down_out)
        @JvmField
        val slideRight = TransitionAnim(R.anim.slide_in_from_right, R.anim.zoom_fade_out, R.anim.zoom_fade_in, R.anim.slide_out_to_right)
        @JvmField
        val popUp = TransitionAnim(R.anim.pop_up, R.anim.stand_still, R.anim.stand_still, R.anim.pop_down)
        @JvmField
        val slideUpFull = TransitionAnim(R.anim.slide_up_in_fast_full, R.anim.stand_still, R.anim.stand_still, R.anim.slide_down_out_fast_full)
        @JvmField
        val none = TransitionAnim(0, 0, 0, 0)
        @JvmField
        val fade = TransitionAnim(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0)
        /**
         * Android's Parcelable machinery looks up a static field named CREATOR, which JvmField
         * provides; renaming or removing it breaks unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TransitionAnim> = object : Parcelable.Creator<TransitionAnim> {
            override fun createFromParcel(parcel: Parcel): TransitionAnim {
                return TransitionAnim(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(i: Int): Array<TransitionAnim?> {
                return arrayOfNulls(i)
            }
        }
    }
}
