/* Stand-in for the KeyboardVisibilityEvent library's KeyboardVisibilityEvent (not served here):
 * reports the soft keyboard opening and closing, judged from how much of the activity's root
 * view the visible display frame leaves uncovered. */
package net.yslibrary.android.keyboardvisibilityevent;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public final class KeyboardVisibilityEvent {

    // Keyboard counted open when it covers more than this share of the root view.
    private static final float OPEN_RATIO = 0.15f;

    private KeyboardVisibilityEvent() {
    }

    public static void setEventListener(Activity activity,
                                        final KeyboardVisibilityEventListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        final View content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        content.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    private final Rect frame = new Rect();
                    private boolean wasOpen = false;

                    @Override
                    public void onGlobalLayout() {
                        View root = content.getRootView();
                        int rootHeight = root.getHeight();
                        if (rootHeight <= 0) {
                            return;
                        }
                        root.getWindowVisibleDisplayFrame(frame);
                        int covered = rootHeight - frame.height();
                        boolean isOpen = covered > rootHeight * OPEN_RATIO;
                        if (isOpen != wasOpen) {
                            wasOpen = isOpen;
                            listener.onVisibilityChanged(isOpen);
                        }
                    }
                });
    }
}
