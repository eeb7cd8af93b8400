/*
 * Puts a string on a TextView with one character range drawn in a colour resource that is looked
 * up by name.
 */
package com.brasanix.base.activity.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.brasanix.forum.android.util.MCResource;

public class MCColorUtil {

    /**
     * Sets the text of the view, with the characters from start to end in the named colour
     * resource. An empty range leaves the text uncoloured.
     */
    public static void setTextViewPart(Context context, TextView textView, String text,
            int start, int end, String colorName) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Indices count characters of text. With end at or below start no span is added, and an
        // end past the text's length makes setSpan throw.
        if (end > start) {
            int color = context.getResources().getColor(
                    MCResource.getInstance(context).getColorId(colorName), null);
            builder.setSpan(new ForegroundColorSpan(color), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
    }
}
