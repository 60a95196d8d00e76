package splash.ui

import androidx.lifecycle.MutableLiveData
import app.mvvm.BaseViewModel

/**
 * 스플래시 화면의 동작을 결정하는 VM 클래스
 */
class SplashViewModel : BaseViewModel<SplashState>(SplashState()) {
    /**
     * 종료된 프로세스 목록
     */
    var processes = mutableListOf<Process>()
    /**
     * 프로세스가 전부 종료됨을 관찰하는 라이브데이터.
     */
    val processFinished = MutableLiveData<Boolean>()

    /**
     * 프로세스의 종료를 알리는 메소드 (기록)
     * @param process 종료된 프로세스
     */
    fun markProcessDone(process: Process) {
        processes.add(process)
        // Repeats are kept in the list, but the check still passes once both steps appear. Every
        // later mark posts true again.
        if (processes.containsAll(Process.values().toList())) {
            processFinished.postValue(true)
        }
    }

    /**
     * 스플래시 화면에서 수행하는 작업 목록. 모든 작업이 종료되면 processFinished 값이 true가 됨.
     */
    enum class Process {
        /**
         * Each value added here makes the splash wait for one more markProcessDone call.
         */
        ANIMATION, APP_CONFIG
    }
}
