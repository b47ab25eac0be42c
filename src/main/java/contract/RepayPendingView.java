/*
 * RepayPendingPresenter calls these on the main thread with the status or the error.
 */
package contract;

import bean.RepayStatusBean;

public interface RepayPendingView {
    void onRepaymentStatusSuccess(RepayStatusBean bean, String msg);

    void onRepaymentStatusError(String code, String msg);
}
