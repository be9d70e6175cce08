/* Plain stand-in for Play Core's OnFailureListener (not served here; no network): called with a failed task's exception. */
package com.google.android.play.core.tasks;

public interface OnFailureListener {

    void onFailure(Exception e);
}
