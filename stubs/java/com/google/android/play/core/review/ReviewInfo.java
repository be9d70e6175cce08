/* Plain stand-in for Play Core's ReviewInfo (not served here; no network): the token a review request hands to launchReviewFlow. */
package com.google.android.play.core.review;

public class ReviewInfo {

    ReviewInfo() {
    }
}
