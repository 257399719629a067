package com.calvatro.gravidasafe.home;

/**
 * Result of sending feedback, handled as every submitted form is.
 */
class FeedbackCallback extends SubmitCallback {

    FeedbackCallback(FeedbackUI ui) {
        super(ui);
    }
}
