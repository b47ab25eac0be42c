/*
 * Queries repay/status with orderId and type URL-encoded. The view receives a RepayStatusBean
 * built from the status and reason in data, or the error's code and message.
 */
package presenter;

import android.content.Context;
import android.net.Uri;

import base.BasePresenter;
import bean.RepayStatusBean;
import contract.RepayPendingView;

public class RepayPendingPresenter extends BasePresenter<RepayPendingView> {
    public void queryRepaymentStatus(Context context, String orderId, String type) {
        request(context, "repay/status?orderId=" + Uri.encode(orderId) + "&type=" + Uri.encode(type),
                (data, msg) -> view.onRepaymentStatusSuccess(new RepayStatusBean(data.optString("status"), data.optString("reason")), msg),
                (code, msg) -> view.onRepaymentStatusError(code, msg));
    }
}
