/*
 * RepayWayPresenter calls these on the main thread with the account or the error.
 */
package contract;

import bean.VirtualAccountBean;

public interface RepayWayView {
    void onQueryVirtualAccountSuccess(VirtualAccountBean bean);

    void onQueryVirtualAccountError(String code, String msg);
}
