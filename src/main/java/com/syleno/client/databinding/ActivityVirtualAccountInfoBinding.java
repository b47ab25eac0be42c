/*
 * BaseActivity inflates activity_virtual_account_info and fills each field from the id with the
 * same name in snake case, such as tv_bank_name_copy.
 */
package com.syleno.client.databinding;

import android.widget.TextView;

import com.syleno.lib_common.widget.TopView;

public final class ActivityVirtualAccountInfoBinding {
    public TopView topView;
    public TextView tvRepayAmount;
    public TextView tvBankName;
    public TextView tvBankNameCopy;
    public TextView tvAccountName;
    public TextView tvAccountNameCopy;
    public TextView tvAccountNumber;
    public TextView tvAccountNumberCopy;
}
