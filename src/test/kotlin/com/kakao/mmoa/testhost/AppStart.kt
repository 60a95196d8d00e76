package com.kakao.mmoa.testhost

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/**
 * The app's start on this machine: the stand-in backend on a free port, then the launcher activity
 * under Robolectric (LauncherScreen), which prints what the screen shows.
 */
fun main() {
    AppTestRunner.backend
    val result = JUnitCore.runClasses(Class.forName("com.kakao.mmoa.start.LauncherScreen"))
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
