package presenter;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

import base.BasePresenter;
import bean.RepayStatusBean;
import contract.RepayPendingView;

public class RepayPendingPresenter extends BasePresenter<RepayPendingView> {
    public void queryRepaymentStatus(Context context, String orderId, String type) {
        request(context, "repay/status?orderId=" + Uri.encode(orderId) + "&type=" + Uri.encode(type), new Callback() {
            @Override
            public void onSuccess(JSONObject data, String msg) {
                view.onRepaymentStatusSuccess(new RepayStatusBean(data.optString("status"), data.optString("reason")), msg);
            }

            @Override
            public void onError(String code, String msg) {
                view.onRepaymentStatusError(code, msg);
            }
        });
    }
}
