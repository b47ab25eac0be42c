/*
 * Shows the screen for a failed repayment and blocks screenshots of it, building the tip line from
 * the failure reason passed in the intent.
 */
package com.syleno.client.ui.repay;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import bean.RepayStatusBean;

import com.syleno.client.databinding.ActivityRepayFailureBinding;
import com.syleno.lib_common.widget.TopView;
import com.paylata.client.ng.R;

import listener.OnSingleClickListener;

import base.BaseActivity;
import base.BasePresenter;

import util.SpanUtils;
import util.WindowUtils;

public class RepayFailureActivity extends BaseActivity<BasePresenter, ActivityRepayFailureBinding> {
    @Override
    public boolean isMvp() {
        return false;
    }

    @Override
    public void initData() {
        // RepayPendingActivity sends the bean under key_repay_status_bean when the status is "F";
        // if the extra is missing or the reason is blank, cause stays empty.
        RepayStatusBean repayStatusBean = (RepayStatusBean) getIntent().getSerializableExtra("key_repay_status_bean");
        String cause = "";
        if (repayStatusBean != null && !TextUtils.isEmpty(repayStatusBean.getReason())) {
            cause = repayStatusBean.getReason();
        }
        String content;
        if (!TextUtils.isEmpty(cause)) {
            content = getString(R.string.warm_tips_) + " " + cause;
        } else {
            content = binding.tvWarmTip.getText().toString();
        }
        // Styling is skipped when both the reason and the layout text are blank.
        if (!TextUtils.isEmpty(content)) {
            binding.tvWarmTip.setText(SpanUtils.colorKeywords(content, new String[]{getString(R.string.warm_tips_)}, new int[]{R.color.color_4E4E4E}));
        }
    }

    @Override
    public void initView() {
        WindowUtils.addFlags(this, WindowManager.LayoutParams.FLAG_SECURE);
        binding.topView.setOnBackClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public TopView getTopView() {
        return binding.topView;
    }
}
