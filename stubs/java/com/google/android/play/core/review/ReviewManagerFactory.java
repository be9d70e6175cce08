/* Plain stand-in for Play Core's ReviewManagerFactory (not served here; no network): hands out a stand-in ReviewManager. */
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
