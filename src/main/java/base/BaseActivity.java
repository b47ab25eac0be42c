/*
 * This base activity reads its concrete subclass's generic type arguments. The second argument
 * picks both the layout to inflate and the binding object whose public fields receive views. The
 * first argument is instantiated as the presenter, but only when isMvp returns true. onCreate then
 * calls initView before initData, so both run with binding filled and, for MVP screens, presenter
 * attached.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.syleno.lib_common.widget.TopView;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Locale;

/** Shows binding B's layout with its fields bound by id, as view binding names them, gives an MVP screen its presenter P, then inits. */
public abstract class BaseActivity<P extends BasePresenter, B> extends Activity {
    public Context context;
    public P presenter;
    public B binding;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The subclass must extend BaseActivity directly with concrete type arguments. Otherwise
        // getGenericSuperclass is not a ParameterizedType and this cast throws ClassCastException.
        Type[] types = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();
        Class<B> bindingClass = (Class<B>) types[1];
        // ActivityRepayWayBinding gives ActivityRepayWay, which resource turns into
        // activity_repay_way. A name with no matching layout gives id 0 from getIdentifier.
        setContentView(resource(bindingClass.getSimpleName().replace("Binding", ""), "layout"));
        try {
            binding = bindingClass.getConstructor().newInstance();
            for (Field field : bindingClass.getFields()) {
                // Each public field is set to the view whose id is the field name in snake case,
                // so tvPayNow takes tv_pay_now. A missing id gives 0, so findViewById gives null.
                // A view of the wrong type makes set throw IllegalArgumentException, which this
                // catch does not cover.
                field.set(binding, findViewById(resource(field.getName(), "id")));
            }
            if (isMvp()) {
                // The presenter class needs a public no-argument constructor. The activity itself
                // becomes the view, so it must implement the view interface the presenter calls,
                // or those calls fail with ClassCastException.
                presenter = ((Class<P>) types[0]).getConstructor().newInstance();
                presenter.attachView(this);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        initView();
        initData();
    }

    private int resource(String camelCaseName, String type) {
        // The regex inserts an underscore before each capital that follows any character, and the
        // result is then lowercased. For example, tvBankNameCopy becomes tv_bank_name_copy.
        // Locale.ROOT keeps lowercasing the same on devices with, for instance, a Turkish locale.
        String name = camelCaseName.replaceAll("(.)([A-Z])", "$1_$2").toLowerCase(Locale.ROOT);
        return getResources().getIdentifier(name, type, getPackageName());
    }

    public abstract boolean isMvp();

    public abstract void initData();

    public abstract void initView();

    public TopView getTopView() {
        return null;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
