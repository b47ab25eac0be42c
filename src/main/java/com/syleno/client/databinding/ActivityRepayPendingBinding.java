/*
 * BaseActivity inflates activity_repay_pending and fills these fields from ids top_view and
 * processing_refresh.
 */
package com.syleno.client.databinding;

import android.widget.TextView;

import com.syleno.lib_common.widget.TopView;

public final class ActivityRepayPendingBinding {
    public TopView topView;
    public TextView processingRefresh;
}
