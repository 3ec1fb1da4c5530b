package com.fenranex.asiandating.libs.fivestars;

/**
 * Told when a rating falls below the dialog's upper bound, instead of the store being opened.
 */
public interface NegativeReviewListener {

    /**
     * Receives the star count the user chose, which fell below the dialog's bound.
     */
    void onNegativeReview(int stars);
}
