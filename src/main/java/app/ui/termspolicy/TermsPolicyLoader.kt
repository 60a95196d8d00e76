package app.ui.termspolicy

import app.config.AppInfo
import app.sticker.download.DeviceInfo
import app.ui.base.recycler.CommonRecyclerRepository
import com.kakao.mmoa.R

/**
 * Supplies a fixed list of terms entries; the param is Unit because nothing varies per page.
 */
class TermsPolicyLoader : CommonRecyclerRepository<Unit>() {
    override suspend fun fetchPage(param: Unit): List<TermsPolicyModel> {
        val termsPolicyItems = ArrayList<TermsPolicyModel>()

        // List order here is the on-screen order of the rows.
        termsPolicyItems.add(TermsPolicyModel(R.string.terms_service_terms, termsUrl))
        termsPolicyItems.add(TermsPolicyModel(R.string.terms_privacy_policy, privacyUrl))
        termsPolicyItems.add(TermsPolicyModel(R.string.terms_profile_agreement, profileAgreementUrl))
        termsPolicyItems.add(TermsPolicyModel(R.string.terms_kakao_service_policy, kakaoPolicyUrl))
        termsPolicyItems.add(TermsPolicyModel(R.string.terms_service_policy, kakaoServicePolicy))
        termsPolicyItems.add(TermsPolicyModel(R.string.terms_teen_policy, teenPolicyUrl))
        // Only this entry passes false for blackBg; all others keep the default true.
        termsPolicyItems.add(TermsPolicyModel(R.string.terms_opensource, openSourceUrl, false))

        return termsPolicyItems
    }

    companion object {
        // 이용약관
        val termsUrl by lazy { "https://policy.example/policy/terms?type=a&lang=${DeviceInfo.instance.language}" }
        // 개인정보처리방침
        val privacyUrl by lazy { "https://policy.example/policy/privacy?type=p&lang=${DeviceInfo.instance.language}" }
        // 프로필 이용안내
        val profileAgreementUrl = AppInfo.instance.profilePolicyUrl
        // 운영정책
        val kakaoPolicyUrl by lazy { "https://policy.example/policy/oppolicy?lang=${DeviceInfo.instance.language}" }
        // 서비스 정책
        const val kakaoServicePolicy = "https://blog.example/service-policy/3"
        // 청소년 보호정책
        val teenPolicyUrl by lazy { "https://policy.example/policy/safeguard?lang=${DeviceInfo.instance.language}" }
        // 오픈소스
        const val openSourceUrl = "https://cdn.example/notice/opensource.html"
    }
}
