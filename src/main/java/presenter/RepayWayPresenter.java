/*
 * Queries repay/virtual-account and wraps the bankName, accountName and accountNumber in data into
 * a VirtualAccountBean. optString turns absent fields into empty strings.
 */
package presenter;

import android.content.Context;

import base.BasePresenter;
import bean.VirtualAccountBean;
import contract.RepayWayView;

public class RepayWayPresenter extends BasePresenter<RepayWayView> {
    public void queryVirtualAccount(Context context) {
        request(context, "repay/virtual-account", (data, msg) -> view.onQueryVirtualAccountSuccess(new VirtualAccountBean(
                data.optString("bankName"), data.optString("accountName"), data.optString("accountNumber"))),
                (code, msg) -> view.onQueryVirtualAccountError(code, msg));
    }
}
