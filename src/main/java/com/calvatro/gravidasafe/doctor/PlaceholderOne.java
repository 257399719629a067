/*
 * Declares an empty package-private class whose constructor does nothing.
 */
package com.calvatro.gravidasafe.doctor;

class PlaceholderOne {
    PlaceholderOne() {
    }
}
