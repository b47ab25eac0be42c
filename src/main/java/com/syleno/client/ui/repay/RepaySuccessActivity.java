/*
 * Shows the repayment success screen with screenshots blocked. Leaving by the toolbar back button
 * or by the system back key both go through exitPage.
 */
package com.syleno.client.ui.repay;

import android.view.View;
import android.view.WindowManager;

import com.syleno.client.databinding.ActivityRepaySuccessBinding;
import com.syleno.lib_common.widget.TopView;

import event.ExitEvent;

import listener.OnSingleClickListener;

import util.EventBusUtils;
import util.WindowUtils;

import base.BaseActivity;
import base.BasePresenter;

public class RepaySuccessActivity extends BaseActivity<BasePresenter, ActivityRepaySuccessBinding> {
    @Override
    public boolean isMvp() {
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        WindowUtils.addFlags(this, WindowManager.LayoutParams.FLAG_SECURE);
        binding.topView.setOnBackClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                exitPage();
            }
        });
    }

    @Override
    public TopView getTopView() {
        return binding.topView;
    }

    @Override
    public void onBackPressed() {
        // Overriding the back key keeps the system key on the same exit path as the toolbar.
        exitPage();
    }


    /**
     * Posts ExitEvent(true) on the event bus before finishing, so screens that listen for it can
     * react to the exit.
     */
    public final void exitPage() {
        EventBusUtils.post(new ExitEvent(true));
        finish();
    }
}
