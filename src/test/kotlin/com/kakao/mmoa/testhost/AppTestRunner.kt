package com.kakao.mmoa.testhost

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import stubs.backend.StandInBackend

/**
 * Runs the app under Robolectric against one stand-in backend per JVM, started on a free local
 * port before the app's classes read their settings (system properties mmoa.*). The backend and
 * this package stay outside the sandboxes, so every test class talks to the same server.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun createClassLoaderConfig(method: FrameworkMethod?): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("stubs.backend")
            .doNotAcquirePackage("com.kakao.mmoa.testhost")
            .build()

    companion object {
        @JvmStatic
        val backend: StandInBackend by lazy {
            StandInBackend().start().also {
                System.setProperty("mmoa.host", it.pubnubOrigin)
                System.setProperty("mmoa.https", "false")
            }
        }

        init {
            backend
        }
    }
}
