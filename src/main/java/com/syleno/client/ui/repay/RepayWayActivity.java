/*
 * Lets the user choose how to repay, with a bank account as the only option shown, and asks for a
 * virtual account to pay into. The repayment parameters from the intent supply the amount shown.
 * They are forwarded unchanged to VirtualAccountInfoActivity once the presenter returns an
 * account. A boolean selection flag drives both the option's look and whether the pay button is
 * enabled, through updateBankAccountView.
 */
package com.syleno.client.ui.repay;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import bean.VirtualAccountBean;

import com.syleno.client.databinding.ActivityRepayWayBinding;
import com.syleno.lib_common.widget.TopView;
import com.paylata.client.ng.R;

import model.RepayParamsBean;

import contract.RepayWayView;

import listener.OnSingleClickListener;

import presenter.RepayWayPresenter;

import util.EventBusUtils;
import util.MoneyUtils;
import util.WindowUtils;

import event.PaymentSuccessEvent;

import base.BaseActivity;

public class RepayWayActivity extends BaseActivity<RepayWayPresenter, ActivityRepayWayBinding> implements RepayWayView {
    /**
     * Whether the bank account option is selected; the pay button is enabled only while this is
     * true.
     */
    public boolean bankAccountSelected = false;
    public RepayParamsBean repayParams;

    @Override
    public boolean isMvp() {
        return true;
    }

    @Override
    public void initData() {
        // May be null if the extra is missing; in that case no amount is shown and null is
        // forwarded on success.
        repayParams = (RepayParamsBean) getIntent().getSerializableExtra("key_repay_params");
        if (repayParams != null) {
            binding.tvRepayAmount.setText(MoneyUtils.format(MoneyUtils.normalize(repayParams.getRepayAmount())));
        }
        // The bank account starts preselected, so the pay button is enabled without a tap.
        bankAccountSelected = true;
        updateBankAccountView();
    }

    @Override
    public void initView() {
        initTopView();
        binding.rlBankAccount.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Each tap toggles the selection, so a second tap deselects it and disables
                // paying.
                bankAccountSelected = !bankAccountSelected;
                updateBankAccountView();
            }
        });
        binding.tvPayNow.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A failed query comes back through onQueryVirtualAccountError, which only shows a
                // toast and leaves this screen open.
                presenter.queryVirtualAccount(context);
            }
        });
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
        binding.topView.setTitle(getString(R.string.select_payment_method));
        binding.topView.setDividerVisible(false);
    }

    public final void updateBankAccountView() {
        if (bankAccountSelected) {
            binding.ivBankAccountCheck.setBackgroundResource(R.drawable.ic_item_call_with_checked);
            binding.tvBankAccountFlag.setTextColor(getColor(R.color.color_FE6902));
            binding.rlBankAccount.setBackgroundResource(R.drawable.bg_corner_ffffff_stroke_fe6902_4dp);
        } else {
            binding.ivBankAccountCheck.setBackgroundResource(R.drawable.ic_item_call_with_not_checked);
            binding.tvBankAccountFlag.setTextColor(getColor(R.color.color_C4CAD5));
            binding.rlBankAccount.setBackgroundResource(R.drawable.bg_corner_ffffff_stroke_c4cad5_4dp);
        }
        // Keeps the button state in step with every change of selection.
        updatePayButton();
    }

    public final void updatePayButton() {
        binding.tvPayNow.setEnabled(bankAccountSelected);
    }

    @Override
    public void onQueryVirtualAccountSuccess(VirtualAccountBean bean) {
        Intent intent = new Intent(context, VirtualAccountInfoActivity.class);
        intent.putExtra("key_repay_params", repayParams);
        intent.putExtra("key_virtual_account_bean", bean);
        startActivity(intent);
        EventBusUtils.post(new PaymentSuccessEvent());
        finish();
    }

    @Override
    public void onQueryVirtualAccountError(String code, String msg) {
        showToast(msg);
    }

    @Override
    public TopView getTopView() {
        return binding.topView;
    }

}
