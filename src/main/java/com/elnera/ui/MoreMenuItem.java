/*
 * One more-menu entry holding text and icon resource ids, which the constructor takes text first
 * and icon second.
 */
package com.elnera.ui;

final class MoreMenuItem {
    final MoreActivity activity;
    public int iconResId;
    public int textResId;

    public MoreMenuItem(MoreActivity moreactivity, int i, int j) {
        activity = moreactivity;
        textResId = i;
        iconResId = j;
    }
}
