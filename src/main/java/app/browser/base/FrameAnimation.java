/*
 * Copies another AnimationDrawable's frames and durations, then on start posts onStarted at once
 * and onFinished after the summed frame durations.
 */
package app.browser.base;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;

/**
 * 주어진 {@link AnimationDrawable}의 프레임을 복사해 재생하고, 시작과 종료 시점을 알려준다.
 */
public abstract class FrameAnimation extends AnimationDrawable {

  public Handler handler;

  public FrameAnimation(AnimationDrawable animation) {
    for (int i = 0; i < animation.getNumberOfFrames(); i++) {
      addFrame(animation.getFrame(i), animation.getDuration(i));
    }
  }

  @Override
  public void start() {
    super.start();
    // A new Handler is created on each start, bound to the calling thread's Looper, so start must
    // run on a thread that has one, normally the main thread.
    handler = new Handler();
    handler.post(
        new Runnable() {
          @Override
          public void run() {
            onStarted();
          }
        });
    // Example: frames of 100, 100 and 200 ms sum to 400 ms before onFinished is posted.
    int duration = 0;
    for (int i = 0; i < getNumberOfFrames(); i++) {
      duration += getDuration(i);
    }
    handler.postDelayed(
        new Runnable() {
          @Override
          public void run() {
            onFinished();
          }
        },
        duration);
  }

  /** 애니메이션을 시작했을 때 */
  public abstract void onStarted();

  /** 애니메이션이 끝났을 때 */
  public abstract void onFinished();
}
