/* Plain stand-in for Play Core's OnSuccessListener (not served here; no network): called with a successful task's result. */
package com.google.android.play.core.tasks;

public interface OnSuccessListener<T> {

    void onSuccess(T result);
}
