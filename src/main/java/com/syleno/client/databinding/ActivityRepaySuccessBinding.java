/*
 * BaseActivity inflates activity_repay_success and fills topView from the id top_view.
 */
package com.syleno.client.databinding;

import com.syleno.lib_common.widget.TopView;

public final class ActivityRepaySuccessBinding {
    public TopView topView;
}
