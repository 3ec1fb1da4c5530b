package com.fenranex.asiandating.libs.fivestars;

/**
 * Told what the user did with a FiveStarsDialog: a rating (any number of stars), its positive
 * button, "later", "no thanks", and that the dialog appeared.
 */
public interface ReviewListener {

    /**
     * Called for every rating, high or low, with the chosen star count.
     */
    void onReview(int stars);

    void onPositiveButton();

    void onLater();

    void onNoThanks();

    void onShow();
}
