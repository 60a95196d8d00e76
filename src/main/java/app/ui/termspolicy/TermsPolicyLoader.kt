/*
 * Builds the fixed list of terms and policy entries, pairing each title resource with a site URL
 * from the companion. The order in which entries are added is the order the list returns them.
 */
package app.ui.termspolicy

import app.config.AppInfo
import app.sticker.download.DeviceInfo
import h.a.a.config.AppConfig
import app.ui.base.recycler.CommonRecyclerRepository
import com.kakao.mmoa.R

class TermsPolicyLoader : CommonRecyclerRepository<Unit, TermsPolicyModel>() {
    /**
     * The param is ignored, and each call returns a new list holding the same seven entries.
     */
    override suspend fun fetchPage(param: Unit?): List<TermsPolicyModel> {
        val termsPolicyItems = ArrayList<TermsPolicyModel>()

        termsPolicyItems.add(TermsPolicyModel(R.string.terms_service_terms, termsUrl))
        termsPolicyItems.add(TermsPolicyModel(R.string.terms_privacy_policy, privacyUrl))
        termsPolicyItems.add(TermsPolicyModel(R.string.terms_profile_agreement, profileAgreementUrl))
        termsPolicyItems.add(TermsPolicyModel(R.string.terms_kakao_service_policy, kakaoPolicyUrl))
        termsPolicyItems.add(TermsPolicyModel(R.string.terms_service_policy, kakaoServicePolicy))
        termsPolicyItems.add(TermsPolicyModel(R.string.terms_teen_policy, teenPolicyUrl))
        // Only the open-source entry sets blackBg to false, and every other entry keeps the
        // default of true.
        termsPolicyItems.add(TermsPolicyModel(R.string.terms_opensource, openSourceUrl, false))

        return termsPolicyItems
    }

    /**
     * The lazy URLs read DeviceInfo's language on first access and keep that value afterward, so a
     * later language change does not reach them. The other URLs are built when the companion
     * initializes.
     */
    companion object {
        // 이용약관
        val termsUrl by lazy { "${AppConfig.siteUrl}/web/policy/terms?type=a&lang=${DeviceInfo.instance.language}" }
        // 개인정보처리방침
        val privacyUrl by lazy { "${AppConfig.siteUrl}/web/policy/privacy?type=p&lang=${DeviceInfo.instance.language}" }
        // 프로필 이용안내
        val profileAgreementUrl = AppInfo.profilePolicyUrl
        // 운영정책
        val kakaoPolicyUrl by lazy { "${AppConfig.siteUrl}/web/policy/oppolicy?lang=${DeviceInfo.instance.language}" }
        // 서비스 정책
        val kakaoServicePolicy = "${AppConfig.siteUrl}/web/service-policy/3"
        // 청소년 보호정책
        val teenPolicyUrl by lazy { "${AppConfig.siteUrl}/web/policy/safeguard?lang=${DeviceInfo.instance.language}" }
        // 오픈소스
        val openSourceUrl = "${AppConfig.siteUrl}/static/notice/opensource.html"
    }
}
