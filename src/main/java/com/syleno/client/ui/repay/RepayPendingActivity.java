/*
 * Waits for the outcome of a repayment on one order and then sends the user to the success or
 * failure screen. The order id comes from the intent. Each press of the refresh button asks
 * RepayPendingPresenter for the status and starts a ten-second countdown that keeps the button
 * disabled. The presenter answers through onRepaymentStatusSuccess or onRepaymentStatusError.
 * Leaving by the back key or the toolbar posts an ExitEvent before finishing.
 */
package com.syleno.client.ui.repay;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;

import bean.RepayStatusBean;

import com.syleno.client.databinding.ActivityRepayPendingBinding;
import com.syleno.lib_common.service.LogUploadService;
import com.syleno.lib_common.widget.TopView;
import com.paylata.client.ng.R;

import contract.RepayPendingView;

import event.ExitEvent;
import event.PaymentSuccessEvent;

import listener.OnSingleClickListener;

import presenter.RepayPendingPresenter;

import app.AppContext;
import util.EventBusUtils;
import util.PaymentStateHolder;
import util.WindowUtils;

import base.BaseActivity;

public class RepayPendingActivity extends BaseActivity<RepayPendingPresenter, ActivityRepayPendingBinding> implements RepayPendingView {
    /**
     * Empty until initData reads key_order_id, and null if that extra is absent.
     */
    public String orderId = "";
    public RefreshCountDownTimer countDownTimer;

    @Override
    public boolean isMvp() {
        return true;
    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("key_order_id");
        // Runs 10000 ms in 1000 ms ticks; the same timer object is restarted on every refresh
        // press.
        countDownTimer = new RefreshCountDownTimer(10000, 1000);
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
        binding.processingRefresh.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                presenter.queryRepaymentStatus(context, orderId, "");
                // The countdown starts right after the query and disables the button, so the
                // status cannot be queried again for ten seconds.
                countDownTimer.start();
            }
        });
    }

    public final void exitPage() {
        EventBusUtils.post(new ExitEvent(true));
        finish();
    }

    @Override
    public TopView getTopView() {
        return binding.topView;
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    public void onRepaymentStatusSuccess(RepayStatusBean bean, String msg) {
        // A null bean, or a status other than "S" or "F", changes nothing and leaves the user here
        // to refresh again.
        if (bean != null) {
            String status = bean.getStatus();
            if ("S".equals(status)) {//支付成功
                // The paid state is recorded in PaymentStateHolder before leaving, and
                // LogUploadService is started through the application context rather than this
                // activity.
                PaymentStateHolder.setPaid(true);
                // 启动日志上传服务
                Intent logUploadIntent = new Intent(AppContext.getContext(), LogUploadService.class);
                AppContext.getContext().startService(logUploadIntent);
                startActivity(new Intent(RepayPendingActivity.this, RepaySuccessActivity.class));
                EventBusUtils.post(new PaymentSuccessEvent());
                finish();
            } else if ("F".equals(status)) {//支付失败
                // A failed status passes the whole bean to RepayFailureActivity, which reads its
                // reason.
                Intent intent = new Intent(RepayPendingActivity.this, RepayFailureActivity.class);
                intent.putExtra("key_repay_status_bean", bean);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onRepaymentStatusError(String code, String msg) {
        showToast(msg);
    }


    // Disables the refresh button and shows the remaining seconds until it can be pressed again
    public class RefreshCountDownTimer extends CountDownTimer {
        public RefreshCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks can still arrive while the activity is finishing, so the view is left alone
            // then.
            if (isFinishing()) {
                return;
            }
            if (binding.processingRefresh.isEnabled()) {
                binding.processingRefresh.setEnabled(false);
            }
            // Integer division truncates, so 7400 ms left shows "7s".
            binding.processingRefresh.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            if (isFinishing()) {
                return;
            }
            // Re-enables the button and restores its label once the ten seconds have passed.
            binding.processingRefresh.setEnabled(true);
            binding.processingRefresh.setText(getString(R.string.get_payment_result));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // onFinish is called directly after cancel so the button reset runs; its isFinishing
            // guard returns early if the activity is finishing.
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }
}
