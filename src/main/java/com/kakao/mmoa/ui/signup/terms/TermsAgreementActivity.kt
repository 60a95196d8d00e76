/*
 * Signup terms screen: onCreate installs a lazily inflated layout, swaps the action bar's up icon
 * for a close icon, and wires every checkbox and button to listeners that receive this activity.
 * The select-all box gets its own listener. The four item boxes in allCheckBoxes each get a click
 * listener and a checked-change listener. Back presses and the up action are both sent through
 * onBackPressedDispatcher.
 */
package com.kakao.mmoa.ui.signup.terms

import android.os.Bundle
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CheckboxGroupBinding
import app.mvvm.BaseActivity
import app.config.AppInfo
import app.tracking.ScreenPage
import app.signup.terms.AgreeButtonStateListener
import app.signup.terms.CheckAllSyncClickListener
import app.signup.terms.ProfileView
import app.signup.terms.SelectAllClickListener
import app.signup.terms.TermsLinkClickListener
import app.signup.terms.TermsNextClickListener
import app.signup.terms.TermsViewModel
import com.google.android.material.button.MaterialButton
import com.kakao.mmoa.R

/**
 * TermsAgreementActivity presents several agreements for user signup.
 */
class TermsAgreementActivity : BaseActivity<TermsViewModel, ProfileView>() {
    override fun getPageLog(): ScreenPage = ScreenPage.SIGN_UP_AGREEMENT

    /**
     * Built on first access, normally the setContentView call in onCreate. A lookup that misses
     * throws a NullPointerException naming the missing id, and the root cast throws
     * ClassCastException if the root is not a ConstraintLayout.
     */
    val binding by lazy {
        val binding = layoutInflater.inflate(R.layout.activity_terms_agreement, null, false)

        // Every view of the layout is required
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(binding.resources.getResourceName(id)))

        val root = binding as ConstraintLayout
        val button = binding.findViewById<MaterialButton>(R.id.btn_agree)
            ?: missingView(R.id.btn_agree)
        val closeButton = binding.findViewById<ImageButton>(R.id.btn_more_profile)
            ?: missingView(R.id.btn_more_profile)
        val checkBoxFirst = binding.findViewById<AppCompatCheckBox>(R.id.cb_all)
            ?: missingView(R.id.cb_all)
        val checkBoxSecond = binding.findViewById<AppCompatCheckBox>(R.id.cb_channel)
            ?: missingView(R.id.cb_channel)
        val checkBoxThird = binding.findViewById<AppCompatCheckBox>(R.id.cb_event)
            ?: missingView(R.id.cb_event)
        val checkBoxFourth = binding.findViewById<AppCompatCheckBox>(R.id.cb_profile)
            ?: missingView(R.id.cb_profile)
        val checkBoxFifth = binding.findViewById<AppCompatCheckBox>(R.id.cb_teen)
            ?: missingView(R.id.cb_teen)
        val checkboxes = binding.findViewById<LinearLayout>(R.id.ll_checkboxes)
            ?: missingView(R.id.ll_checkboxes)
        val desc1 = binding.findViewById<TextView>(R.id.tv_desc1)
            ?: missingView(R.id.tv_desc1)
        val desc2 = binding.findViewById<TextView>(R.id.tv_desc2)
            ?: missingView(R.id.tv_desc2)
        val title = binding.findViewById<TextView>(R.id.tv_title)
            ?: missingView(R.id.tv_title)
        // Arguments are positional, so this order must match the CheckboxGroupBinding constructor.
        // Several fields are read back below under the binding's own names, such as cbProfile and
        // btnMoreProfile.
        CheckboxGroupBinding(
            root,
            button,
            closeButton,
            checkBoxFirst,
            checkBoxSecond,
            checkBoxThird,
            checkBoxFourth,
            checkBoxFifth,
            checkboxes,
            desc1,
            desc2,
            title
        )
    }

    /**
     * Each list reads binding when first used, so that first use also inflates the layout if this
     * has not happened yet.
     */
    val optionalCheckBoxes by lazy {
        listOf(binding.cbProfile, binding.cbTeen)
    }
    private val requiredCheckBoxes by lazy {
        listOf(binding.cbChannel, binding.cbEvent)
    }
    /**
     * Optional boxes come first, then required ones, so iteration runs in that order; the
     * select-all box is not included. In onCreate each box gets both listeners: the checked-change
     * listener also fires when setChecked is called from code, while the click listener fires only
     * on user taps.
     */
    val allCheckBoxes by lazy {
        optionalCheckBoxes + requiredCheckBoxes
    }
    private val moreProfileViews by lazy {
        listOf(binding.btnMoreProfile)
    }

    override fun createViewModel(): TermsViewModel {
        return viewModels<TermsViewModel>().value
    }

    /**
     * Routes the back press through any enabled OnBackPressedCallback, falling back to the default
     * back handling when none is registered.
     */
    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * 액티비티가 생성되었을 때 호출되는 메서드
     * 이 메서드에서는 초기화 작업을 진행한다.
     *
     * @param savedInstanceState 이전에 저장된 인스턴스 상태를 담고 있는 Bundle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 부모 클래스의 onCreate() 메서드 호출
        super.onCreate(savedInstanceState)

        // XML 레이아웃을 설정
        setContentView(binding.root)

        // 액션바에 닫기 버튼 아이콘 설정
        supportActionBar?.run {
            // Skipped when there is no support action bar.
            setHomeAsUpIndicator(R.drawable.icon_navi_bar_50_close)
        }

        // "확인" 버튼 클릭 리스너 설정
        binding.button.setOnClickListener(
            TermsNextClickListener(termsActivity = this)
        )

        // "전체 동의" 체크박스 클릭 리스너 설정
        binding.checkBoxFirst.run {
            // The listener receives the select-all box itself alongside the activity.
            setOnClickListener(
                SelectAllClickListener(checkBox = this, termsActivity = this@TermsAgreementActivity)
            )
        }

        // 모든 체크박스 아이템에 클릭 리스너와 체크 상태 변경 리스너 설정
        allCheckBoxes.forEach { checkBox ->
            checkBox.run {
                // 아이템 클릭 리스너 설정
                setOnClickListener(CheckAllSyncClickListener(termsActivity = this@TermsAgreementActivity))
                // 체크 상태 변경 리스너 설정
                setOnCheckedChangeListener(AgreeButtonStateListener(termsActivity = this@TermsAgreementActivity))
            }
        }

        // "더보기" 클릭 리스너 설정
        moreProfileViews.forEach { view ->
            view.run {
                tag = if (id == binding.btnMoreProfile.id) AppInfo.profilePolicyUrl else AppInfo.profilePolicyUrl
                // Each view gets its own listener instance, attached after its tag has been set.
                setOnClickListener(TermsLinkClickListener(termsActivity = this@TermsAgreementActivity))
            }
        }
    }

    /**
     * onNavigateUp() : 사용자가 액션 바의 "up" 버튼을 누를 때 호출되는 메서드이다.
     */
    override fun onNavigateUp(): Boolean {
        // The up action is treated exactly like a back press, and false is returned to the caller.
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
