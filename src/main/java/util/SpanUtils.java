/*
 * Colours are resolved through AppContext, so colorKeywords works only after the Application's
 * onCreate has run.
 */
package util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import app.AppContext;

public final class SpanUtils {
    /** Colours the first occurrence of each keyword with the colour resource at the same index. */
    public static SpannableString colorKeywords(String content, String[] keywords, int[] colorIds) {
        SpannableString text = new SpannableString(content);
        for (int i = 0; i < keywords.length; i++) {
            // indexOf finds only the first match, and a keyword that does not occur is skipped.
            // colorIds must be at least as long as keywords.
            int start = content.indexOf(keywords[i]);
            if (start >= 0) {
                // The span covers start to start plus the keyword length, so "Tips" in "Tips: x"
                // colours 0 to 4. EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge
                // uncoloured.
                text.setSpan(new ForegroundColorSpan(AppContext.getContext().getColor(colorIds[i])),
                        start, start + keywords[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }
}
