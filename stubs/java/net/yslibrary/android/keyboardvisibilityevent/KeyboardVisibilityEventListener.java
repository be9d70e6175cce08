/* Stand-in for the KeyboardVisibilityEvent library's listener interface (not served here):
 * told when the soft keyboard opens or closes. */
package net.yslibrary.android.keyboardvisibilityevent;

public interface KeyboardVisibilityEventListener {
    void onVisibilityChanged(boolean isOpen);
}
