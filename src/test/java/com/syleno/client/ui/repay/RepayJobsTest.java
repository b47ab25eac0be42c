/*
 * Robolectric tests drive the repay pages and the log upload against LenderServer, which answers
 * from the data properties file and stores uploads in uploads. Each setUp rewrites data so that
 * order 1 has status S, order 2 has status F with a reason, and any other order is unknown. Tests
 * may rewrite the file to change later answers. The test object subscribes to EventBus and records
 * every event in events, which tests read by index. HTTP runs on background threads, so waitFor
 * polls and then drains the main looper until the expected effect appears.
 */
package com.syleno.client.ui.repay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.paylata.client.ng.R;
import com.syleno.lib_common.service.LogUploadService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import bean.RepayStatusBean;
import bean.VirtualAccountBean;
import event.ExitEvent;
import event.PaymentSuccessEvent;
import model.RepayParamsBean;
import stubs.LenderServer;
import util.PaymentStateHolder;

@RunWith(RobolectricTestRunner.class)
public class RepayJobsTest {
    /**
     * These are static because JUnit makes a new instance per test method, and the server must be
     * started only once.
     */
    static Path data;
    static Path uploads;
    public final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        EventBus.getDefault().register(this);
        if (data == null) {
            data = Files.createTempFile("lender", "");
            uploads = Files.createTempDirectory("uploads");
            // The server binds to the port in the server_url string, so that URL needs an explicit
            // port; without one, getPort gives -1.
            LenderServer.start(new URL(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort(), data, uploads);
        }
        // LenderServer reloads this file on every call, so rewriting it here undoes any change an
        // earlier test made.
        Files.writeString(data, "status.1=S\nstatus.2=F\nreason.2=No balance\n");
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start, resume and visible, so BaseActivity's initView and initData
        // have run when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static RepayPendingActivity refresh(String orderId) {
        // The test opens the pending page for the order and clicks refresh. The tests then expect
        // a status query for that order.
        RepayPendingActivity page = open(RepayPendingActivity.class, new Intent().putExtra("key_order_id", orderId));
        page.binding.processingRefresh.performClick();
        return page;
    }

    static void idle(long seconds) {
        // Under Robolectric the main looper runs posted tasks only when idled. idleFor also
        // advances SystemClock.elapsedRealtime, which drives the click debounce and the refresh
        // countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about 5 seconds, giving HTTP threads time to finish.
        // idle(0) then runs their posted callbacks, and the test fails if done is still false.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(0);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void bankAccountTogglesPayNow() {
        // The amount is expected grouped with two decimals, so 1234.5 shows as 1,234.50.
        RepayWayActivity page = open(RepayWayActivity.class, new Intent().putExtra("key_repay_params", new RepayParamsBean("1234.5")));
        assertEquals("1,234.50", page.binding.tvRepayAmount.getText().toString());
        page.binding.rlBankAccount.performClick();
        page.binding.rlBankAccount.performClick(); // too soon after the last: ignored
        // After one accepted click, pay now is disabled and the flag takes the color_C4CAD5
        // colour.
        assertFalse(page.binding.tvPayNow.isEnabled());
        assertEquals(page.getColor(R.color.color_C4CAD5), page.binding.tvBankAccountFlag.getCurrentTextColor());
        // One second exceeds the 500 ms MIN_INTERVAL, so the next click counts and enables pay
        // now.
        idle(1);
        page.binding.rlBankAccount.performClick();
        assertTrue(page.binding.tvPayNow.isEnabled());
        // Child 0 of TopView is the back TextView, and clicking it must finish the page.
        page.binding.topView.getChildAt(0).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void payNowShowsErrorOrOpensAccountPage() throws Exception {
        // The setUp data has no accountNumber, so the server answers with an error. The error's
        // message must appear as a toast, and the page must stay open.
        RepayWayActivity page = open(RepayWayActivity.class, null);
        page.binding.tvPayNow.performClick();
        waitFor(() -> "No virtual account".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        // With accountNumber present, the next query succeeds, and bankName and accountName come
        // back empty.
        Files.writeString(data, "accountNumber=012");
        idle(1);
        page.binding.tvPayNow.performClick();
        waitFor(page::isFinishing);
        // The account page must receive the bean under key_virtual_account_bean, and a
        // PaymentSuccessEvent must have been posted.
        assertEquals("012", ((VirtualAccountBean) shadowOf(page).getNextStartedActivity().getSerializableExtra("key_virtual_account_bean")).getAccountNumber());
        assertTrue(events.get(0) instanceof PaymentSuccessEvent);
    }

    @Test
    public void copyButtonsCopyShownText() {
        VirtualAccountInfoActivity page = open(VirtualAccountInfoActivity.class, new Intent()
                .putExtra("key_virtual_account_bean", new VirtualAccountBean("A", "B", "C")));
        ClipboardManager clipboard = page.getSystemService(ClipboardManager.class);
        // A page opened without a bean must neither copy anything nor show a toast when its copy
        // button is clicked.
        open(VirtualAccountInfoActivity.class, null).binding.tvBankNameCopy.performClick(); // empty
        assertFalse(clipboard.hasPrimaryClip() || ShadowToast.shownToastCount() > 0);
        TextView[] copies = {page.binding.tvBankNameCopy, page.binding.tvAccountNameCopy, page.binding.tvAccountNumberCopy};
        // Each copy button puts its own field on the clipboard, giving A, B and C in turn.
        for (int i = 0; i < 3; i++) {
            copies[i].performClick();
            assertEquals("ABC".substring(i, i + 1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
        // Only the latest toast is checked, which is the one from the third copy.
        assertEquals(page.getString(R.string.copy_successful), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshCoolsDownAndOnlyPaidOrFailedLeaves() throws Exception {
        // Order 9 is absent from data, so the server answers Order not found.
        RepayPendingActivity page = refresh("9");
        waitFor(() -> "Order not found".equals(ShadowToast.getTextOfLatestToast()));
        idle(1);
        assertEquals("9s", page.binding.processingRefresh.getText().toString());
        assertFalse(page.binding.processingRefresh.isEnabled());
        idle(10);
        assertTrue(page.binding.processingRefresh.isEnabled());
        // A status other than the ones for orders 1 and 2, such as P, must leave the page open.
        page.onRepaymentStatusSuccess(new RepayStatusBean("P", ""), "");
        assertFalse(page.isFinishing());
    }

    @Test
    public void paidOrderOpensSuccessPage() throws Exception {
        // Order 1 has status S, so the page must mark PaymentStateHolder paid, start
        // LogUploadService and the success page, post PaymentSuccessEvent and finish.
        RepayPendingActivity page = refresh("1");
        waitFor(page::isFinishing);
        assertTrue(PaymentStateHolder.isPaid());
        assertEquals(LogUploadService.class.getName(), shadowOf(page.getApplication()).getNextStartedService().getComponent().getClassName());
        assertEquals(RepaySuccessActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(events.get(0) instanceof PaymentSuccessEvent);
    }

    @Test
    public void failedOrderShowsReasonAfterColouredTips() throws Exception {
        // Order 2 has status F with reason No balance, which the failure page must show after the
        // warm_tips_ text.
        RepayPendingActivity page = refresh("2");
        waitFor(page::isFinishing);
        String tips = page.getString(R.string.warm_tips_);
        assertTipsColoured(shadowOf(page).getNextStartedActivity(), tips + " No balance", tips);
        assertTipsColoured(null, page.getString(R.string.repay_failed), tips); // no reason: layout text
    }

    /**
     * Passes only when exactly one colour span exists and it ends at tips.length(), so the colour
     * covers the leading tips text.
     */
    static void assertTipsColoured(Intent intent, String expected, String tips) {
        Spanned text = (Spanned) open(RepayFailureActivity.class, intent).binding.tvWarmTip.getText();
        assertEquals(expected, text.toString());
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(tips.length(), text.getSpanEnd(spans[0]));
    }

    @Test
    public void leavingPendingOrSuccessPostsExit() {
        // Back on the pending page's bar and the system back on the success page must each post
        // ExitEvent(true), in that order.
        open(RepayPendingActivity.class, null).binding.topView.getChildAt(0).performClick();
        RepaySuccessActivity success = open(RepaySuccessActivity.class, null);
        success.onBackPressed();
        assertTrue(((ExitEvent) events.get(0)).exit && ((ExitEvent) events.get(1)).exit && success.isFinishing());
    }

    @Test
    public void logUploadSendsFilesAndStops() throws Exception {
        // Only create() runs here; onStartCommand then queues the null intent for the
        // IntentService's worker thread.
        LogUploadService service = Robolectric.buildService(LogUploadService.class).create().get();
        File logs = new File(service.getFilesDir(), "log");
        logs.mkdirs();
        Files.writeString(new File(logs, "a.log").toPath(), "first");
        Files.writeString(new File(logs, "b.log").toPath(), "second");
        service.onStartCommand(null, 0, 1);
        // The wait ends when the IntentService stops itself after the queued intent is handled.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        // Both files came back with code 0000, so both were deleted, and the server stored them in
        // uploads under their names.
        assertEquals(0, logs.list().length);
        assertEquals("firstsecond", Files.readString(uploads.resolve("a.log")) + Files.readString(uploads.resolve("b.log")));
    }
}
