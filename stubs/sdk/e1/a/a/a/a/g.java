// Stand-in for the tooltip library (not served), with only the members the app calls.
package e1.a.a.a.a;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A full-window layer that shows the builder's text in a bubble next to its anchor, and closes
 * on the touches its close policy names or when its time is up.
 */
public class g extends FrameLayout implements f {
    /** Fade-out time in ms, for c(s). */
    public final long s;
    private final c builder;
    private final TextView text;

    public g(Context context, c builder) {
        super(context);
        this.builder = builder;
        this.s = builder.k;
        text = new TextView(context, null, 0, builder.i);
        text.setText(builder.b);
        if (builder.h > 0) text.setMaxWidth(builder.h);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (builder.f > 0) postDelayed(() -> c(s), builder.f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View anchor = builder.c;
        int w = text.getMeasuredWidth();
        int h = text.getMeasuredHeight();
        int x = (right - left - w) / 2;
        int y = (bottom - top - h) / 2;
        if (anchor != null) {
            int[] at = new int[2];
            int[] me = new int[2];
            anchor.getLocationInWindow(at);
            getLocationInWindow(me);
            int ax = at[0] - me[0];
            int ay = at[1] - me[1];
            int aw = anchor.getWidth();
            int ah = anchor.getHeight();
            x = ax + (aw - w) / 2;
            y = ay + (ah - h) / 2;
            e gravity = builder.d == null ? e.CENTER : builder.d;
            switch (gravity) {
                case TOP: y = ay - h; break;
                case BOTTOM: y = ay + ah; break;
                case LEFT: x = ax - w; break;
                case RIGHT: x = ax + aw; break;
                default: break;
            }
        }
        x = Math.max(0, Math.min(x, right - left - w));
        y = Math.max(0, Math.min(y, bottom - top - h));
        text.layout(x, y, x + w, y + h);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) return false;
        int x = (int) event.getX();
        int y = (int) event.getY();
        boolean inside = x >= text.getLeft() && x < text.getRight() && y >= text.getTop() && y < text.getBottom();
        int policy = builder.e;
        if ((policy & (inside ? 2 : 4)) != 0) c(s);
        return (policy & (inside ? 8 : 0x10)) != 0;
    }

    /** Fades the tooltip out over fadeMillis and takes it off the window. */
    public void c(long fadeMillis) {
        animate().alpha(0f).setDuration(fadeMillis).withEndAction(() -> {
            if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        }).start();
    }
}
