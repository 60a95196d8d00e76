package network.client

import h.a.a.config.AppConfig

/**
 * 설정에 따라 http 또는 https 스킴을 골라 기본 URL을 만든다.
 *
 * @param domain 사용할 도메인
 * @param forceHttps true면 설정과 관계없이 https 사용
 * @return 생성한 URL
 */
fun buildBaseUrl(domain: String?, forceHttps: Boolean) = String.format(
    "%s://%s/",
    if (AppConfig.isEnabledFlag || forceHttps) "https" else "http",
    domain
)
