/* Plain stand-in for Play Core's OnCompleteListener (not served here; no network): called with a task once it is complete. */
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {

    void onComplete(Task<T> task);
}
