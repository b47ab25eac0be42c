/*
 * Displays the amount to repay and the bank details of the virtual account to send it to, and lets
 * the user copy each detail to the clipboard. Both values arrive as serializable extras from
 * RepayWayActivity. initData fills the text views, and the copy buttons later read back from those
 * views, so they copy whatever is displayed. Screenshots are blocked by the secure window flag.
 */
package com.syleno.client.ui.repay;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import bean.VirtualAccountBean;

import com.syleno.client.databinding.ActivityVirtualAccountInfoBinding;
import com.paylata.client.ng.R;

import model.RepayParamsBean;

import listener.OnSingleClickListener;

import util.MoneyUtils;
import util.WindowUtils;

import base.BaseActivity;
import base.BasePresenter;

public class VirtualAccountInfoActivity extends BaseActivity<BasePresenter, ActivityVirtualAccountInfoBinding> {

    @Override
    public boolean isMvp() {
        return false;
    }

    @Override
    public void initData() {
        // Either extra may be missing; each block below is skipped on null, which leaves those
        // views at their layout defaults.
        RepayParamsBean repayParams = (RepayParamsBean) getIntent().getSerializableExtra("key_repay_params");
        VirtualAccountBean virtualAccountBean = (VirtualAccountBean) getIntent().getSerializableExtra("key_virtual_account_bean");
        if (repayParams != null) {
            binding.tvRepayAmount.setText(MoneyUtils.format(MoneyUtils.normalize(repayParams.getRepayAmount())));
        }
        if (virtualAccountBean != null) {
            // Values are set exactly as the bean gives them; a null field leaves the view empty,
            // which makes its copy button do nothing.
            binding.tvBankName.setText(virtualAccountBean.getBankName());
            binding.tvAccountName.setText(virtualAccountBean.getAccountName());
            binding.tvAccountNumber.setText(virtualAccountBean.getAccountNumber());
        }
    }


    @Override
    public void initView() {
        initTopView();
        setCopyListeners();
    }

    public final void initTopView() {
        WindowUtils.addFlags(this, WindowManager.LayoutParams.FLAG_SECURE);
        binding.topView.setOnBackClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        binding.topView.setBackgroundResource(R.color.color_FFFFFF);
        // The title reuses the payment method selection string from the previous screen.
        binding.topView.setTitle(getString(R.string.select_payment_method));
        binding.topView.setDividerVisible(false);
    }

    /**
     * All three listeners follow one pattern: read the view's text, return quietly if it is empty,
     * otherwise replace the primary clip with it as plain text and show a confirmation toast.
     */
    public final void setCopyListeners() {
        binding.tvBankNameCopy.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                String bankName = binding.tvBankName.getText().toString();
                // An empty field copies nothing and shows no toast, so whatever is already on the
                // clipboard is kept.
                if (TextUtils.isEmpty(bankName)) return;
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is the fixed text "Label" for all three fields; only the copied
                // text differs.
                ClipData clip = ClipData.newPlainText("Label", bankName);
                clipboard.setPrimaryClip(clip);
                showToast(getString(R.string.copy_successful));
            }
        });

        binding.tvAccountNameCopy.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                String accountName = binding.tvAccountName.getText().toString();
                if (TextUtils.isEmpty(accountName)) return;
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", accountName);
                clipboard.setPrimaryClip(clip);
                showToast(getString(R.string.copy_successful));
            }
        });

        binding.tvAccountNumberCopy.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                String accountNumber = binding.tvAccountNumber.getText().toString();
                if (TextUtils.isEmpty(accountNumber)) return;
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", accountNumber);
                clipboard.setPrimaryClip(clip);
                showToast(getString(R.string.copy_successful));
            }
        });
    }

}
