/*
 * BaseActivity inflates activity_repay_way and fills each field from its snake-case id. Renaming a
 * field therefore means renaming its id in the layout.
 */
package com.syleno.client.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syleno.lib_common.widget.TopView;

public final class ActivityRepayWayBinding {
    public TopView topView;
    public TextView tvRepayAmount;
    public View rlBankAccount;
    public ImageView ivBankAccountCheck;
    public TextView tvBankAccountFlag;
    public TextView tvPayNow;
}
