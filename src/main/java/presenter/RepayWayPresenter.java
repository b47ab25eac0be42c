package presenter;

import android.content.Context;

import org.json.JSONObject;

import base.BasePresenter;
import bean.VirtualAccountBean;
import contract.RepayWayView;

public class RepayWayPresenter extends BasePresenter<RepayWayView> {
    public void queryVirtualAccount(Context context) {
        request(context, "repay/virtual-account", new Callback() {
            @Override
            public void onSuccess(JSONObject data, String msg) {
                view.onQueryVirtualAccountSuccess(new VirtualAccountBean(data.optString("bankName"),
                        data.optString("accountName"), data.optString("accountNumber")));
            }

            @Override
            public void onError(String code, String msg) {
                view.onQueryVirtualAccountError(code, msg);
            }
        });
    }
}
