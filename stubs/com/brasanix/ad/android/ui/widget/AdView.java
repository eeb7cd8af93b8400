/*
 * Stand-in for the ad SDK's view, an outside library and ad service that are not rebuilt here: it
 * shows a plain placeholder that names the slot it was given, and free() clears it.
 */
package com.brasanix.ad.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showAd(String tag, int adPosition, int listPosition) {
        showAd(adPosition, listPosition);
    }

    public void showAd(int adPosition, int listPosition) {
        setText("Ad slot " + adPosition);
    }

    public void free() {
        setText("");
    }
}
