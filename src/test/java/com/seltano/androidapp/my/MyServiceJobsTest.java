/*
 * Robolectric tests that drive the account-area screens against the test server reached through
 * TestSupport. Each test starts a screen with an intent, waits with TestSupport.await until server
 * data has loaded, and clicks rows or views. It then checks the toast text, view visibility, the
 * intent `next` reports for the next screen, or the records the server now holds. The rv, row and
 * indexOf helpers find a list row by searching the adapter's items as JSON, so tests need no fixed
 * positions. start, next, click, type, text and clickDialog are shared from MyAccountJobsTest.
 */
package com.seltano.androidapp.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seltano.androidapp.MainActivity;
import com.seltano.androidapp.R;
import com.seltano.androidapp.TestSupport;
import com.seltano.androidapp.my.bean.AddressBean;
import com.seltano.androidapp.view.H5NoticyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.plugins.RxJavaPlugins;

import static com.seltano.androidapp.my.MyAccountJobsTest.click;
import static com.seltano.androidapp.my.MyAccountJobsTest.clickDialog;
import static com.seltano.androidapp.my.MyAccountJobsTest.next;
import static com.seltano.androidapp.my.MyAccountJobsTest.start;
import static com.seltano.androidapp.my.MyAccountJobsTest.text;
import static com.seltano.androidapp.my.MyAccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders, logistics, coupons, addresses, invoices, messages, help, head teacher, refund rules. */
@RunWith(RobolectricTestRunner.class)
public class MyServiceJobsTest {

    /**
     * Runs before every test, so each test has the server object and a session logged in with this
     * number; the invoice test later passes the same number to ApplyInvoiceActivity.actionStart.
     */
    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.login("13800000001");
    }

    /**
     * Every list screen tested here uses the view id rv; findViewById returns null if the activity
     * has none.
     */
    private static RecyclerView rv(Activity a) {
        return a.findViewById(R.id.rv);
    }

    private static View row(RecyclerView rv, int i) {
        // Robolectric does not lay views out on its own, so measure and layout are forced here to
        // bind view holders. A 1080 by 5000 area leaves room for the first rows; a position that
        // is still unbound gives a null holder and the call throws.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The adapter position of the first item whose JSON form contains the text, or -1. */
    private static int indexOf(RecyclerView rv, String text) {
        // The cast requires a BaseQuickAdapter; any other adapter throws ClassCastException.
        java.util.List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            // Gson turns the whole item into JSON, so the text can match any field and any
            // substring: "o9001" also matches an item holding "receipt-o9001", and the first match
            // wins.
            if (new com.google.gson.Gson().toJson(data.get(i)).contains(text)) return i;
        }
        return -1;
    }

    /**
     * Built on the application context, so any screen can be started without a running activity.
     */
    private static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    @Test
    public void ordersByTabAndStateOfDetails() {
        MyOrderActivity list = start(MyOrderActivity.class, intent(MyOrderActivity.class).putExtra("tab", 1));
        // Lists load from the server asynchronously, so every check waits for the expected item
        // before reading rows.
        TestSupport.await(() -> indexOf(rv(list), "o9003") >= 0);
        assertEquals(-1, indexOf(rv(list), "o9004"));
        assertEquals("待付款", ((android.widget.TextView) row(rv(list), indexOf(rv(list), "o9003")).findViewById(R.id.state_tv)).getText().toString());
        ((TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Requiring o9003 to be gone, not just o9001 to appear, proves the tab switch replaced the
        // list rather than appending to it.
        TestSupport.await(() -> indexOf(rv(list), "o9001") >= 0 && indexOf(rv(list), "o9003") == -1);
        row(rv(list), indexOf(rv(list), "o9002")).performClick();
        // Clicking an order row must pass its id to the details screen under the orderId extra.
        assertEquals("o9002", next(list, OrderDetailsActivity.class).getStringExtra("orderId"));

        OrderDetailsActivity expired = start(OrderDetailsActivity.class, intent(OrderDetailsActivity.class).putExtra("orderId", "o9004"));
        TestSupport.await(() -> text(expired, R.id.state_tv).equals("已失效"));
        // On the expired order the bottom button is hidden, while on the completed order below it
        // opens logistics.
        assertEquals(View.GONE, expired.findViewById(R.id.bottom_one_tv).getVisibility());
        OrderDetailsActivity done = start(OrderDetailsActivity.class, intent(OrderDetailsActivity.class).putExtra("orderId", "o9001"));
        TestSupport.await(() -> text(done, R.id.state_tv).equals("已完成"));
        click(done, R.id.bottom_one_tv);
        LogisticsActivity parcels = start(LogisticsActivity.class, next(done, LogisticsActivity.class));
        assertEquals("您的快递被分为2个包裹发出", text(parcels, R.id.name_tv));
    }

    @Test
    public void tracesNewestFirstAndCopy() {
        Intent i = intent(LogisticsDetailsActivity.class).putExtra("id", "SF1000000001").putExtra("name", "SF");
        LogisticsDetailsActivity a = start(LogisticsDetailsActivity.class, i);
        // The pickup trace must sit at position 2 once loaded, so the list is newest first and the
        // signed-for trace is row 0.
        TestSupport.await(() -> indexOf(rv(a), "【北京】快件已揽收") == 2);
        assertTrue(((android.widget.TextView) row(rv(a), 0).findViewById(R.id.station_tv)).getText().toString().startsWith("【已签收】【广州】"));
        // Without an id extra nothing is fetched, so the check runs straight away without waiting.
        LogisticsDetailsActivity none = start(LogisticsDetailsActivity.class, intent(LogisticsDetailsActivity.class).putExtra("name", "SF"));
        assertEquals(View.VISIBLE, none.findViewById(R.id.no_msg_tips_tv).getVisibility());
        // onClick is called directly with the copy view, and with no tracking number only the
        // toast results.
        none.onClick(none.findViewById(R.id.copy_tv));
        assertEquals("没有可复制单号！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void couponsByState() {
        MyCouponActivity a = start(MyCouponActivity.class, intent(MyCouponActivity.class));
        // The default tab must show 新人立减券 and must not show 全场9折券.
        TestSupport.await(() -> indexOf(rv(a), "新人立减券") >= 0 && indexOf(rv(a), "全场9折券") == -1);
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(2).select();
        TestSupport.await(() -> "春季满减券".equals(((android.widget.TextView) row(rv(a), 0).findViewById(R.id.c_tv1)).getText().toString()));
    }

    @Test
    public void addressAddEditDeleteAndPick() {
        // With type 1, clicking a row returns that address as the activity result, which is
        // checked further down.
        MyAddressActivity a = start(MyAddressActivity.class, intent(MyAddressActivity.class).putExtra("type", 1));
        click(a, R.id.add_tv);
        type(a, R.id.name_et, "张三");
        type(a, R.id.phone_et, "13800000009");
        type(a, R.id.detail_et, "人民路1号");
        click(a, R.id.save_tv);
        // The region is checked before the save is sent, so the earlier fields alone still give
        // this toast.
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        // The region picker needs the city list, so it is awaited before the picker opens.
        TestSupport.await(() -> com.seltano.androidapp.base.net.NetNormalUtils.getCityList() != null);
        click(a, R.id.region_tv);
        // Three levels, province, city and district, each pick row 1 of the dialog's list; idle
        // lets the dialog show the next level before it is searched again.
        for (int level = 0; level < 3; level++) {
            RecyclerView r = findRecycler(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
            row(r, 1).performClick();
            TestSupport.idle();
        }
        assertEquals("广东省深圳市福田区", text(a, R.id.region_tv));
        click(a, R.id.save_tv);
        TestSupport.await(() -> indexOf(rv(a), "人民路1号") >= 0);
        row(rv(a), indexOf(rv(a), "人民路1号")).findViewById(R.id.edit_tv).performClick();
        type(a, R.id.detail_et, "人民路2号");
        click(a, R.id.save_tv);
        TestSupport.await(() -> indexOf(rv(a), "人民路2号") >= 0);
        row(rv(a), indexOf(rv(a), "人民路2号")).performClick();
        AddressBean.DataDTO picked = shadowOf(a).getResultIntent().getParcelableExtra("data");
        assertEquals("福田区", picked.getTown());

        // Started without type, so a row click here does not pick; this copy only deletes.
        MyAddressActivity b = start(MyAddressActivity.class, intent(MyAddressActivity.class));
        TestSupport.await(() -> indexOf(rv(b), "人民路2号") >= 0);
        row(rv(b), indexOf(rv(b), "人民路2号")).findViewById(R.id.del_tv).performClick();
        clickDialog(R.id.dia_ok_tv);
        // The deletion is checked on the server's stored addresses, not just in the list.
        TestSupport.await(() -> addressOf("张三", "id") == null);
    }

    private static RecyclerView findRecycler(View v) {
        // A depth-first search that returns the first RecyclerView in pre-order, or null if the
        // tree has none.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findRecycler(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    private static String addressOf(String name, String key) {
        for (JsonElement e : TestSupport.server().list("addresses")) {
            JsonObject o = e.getAsJsonObject();
            // A stored address without a name, or without the requested key, throws here instead
            // of being skipped.
            if (name.equals(o.get("name").getAsString())) return o.get(key).getAsString();
        }
        return null;
    }

    private static JsonObject invoiceOf(String orderId) {
        // Reads the invoice the server stored for that order, which reflects what the form
        // actually sent.
        return TestSupport.server().find("invoices", "orderId", orderId);
    }

    @Test
    public void invoiceChecksAndBothHeaders() throws Exception {
        MyInvoiceActivity list = start(MyInvoiceActivity.class, intent(MyInvoiceActivity.class).putExtra("type", 2));
        TestSupport.await(() -> indexOf(rv(list), "o9001") >= 0);
        row(rv(list), indexOf(rv(list), "o9001")).findViewById(R.id.ask_invoice_tv).performClick();
        // This intent is used twice below, once for a company header and once for the
        // special-invoice check.
        Intent apply = next(list, ApplyInvoiceActivity.class);

        ApplyInvoiceActivity a = start(ApplyInvoiceActivity.class, apply);
        type(a, R.id.qy_code_et, "91110000X");
        type(a, R.id.emall_et, "a@b.com");
        click(a, R.id.submit_tv);
        // Code and email are filled first, so the only thing missing is the company name.
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());
        type(a, R.id.qy_name_et, "示例公司");
        // The keyboard's Next key sends no key event.
        ((EditText) a.findViewById(R.id.qy_name_et)).onEditorAction(EditorInfo.IME_ACTION_NEXT);
        type(a, R.id.emall_et, "ab.com");
        click(a, R.id.submit_tv);
        // An address without @ is rejected before any request is sent.
        assertEquals("请输入正确邮箱地址", ShadowToast.getTextOfLatestToast());
        type(a, R.id.emall_et, "a@b.com");
        click(a, R.id.submit_tv);
        TestSupport.await(a::isFinishing);
        // The company header is stored as "2"; the personal header further down is stored as "1".
        assertEquals("2", invoiceOf(apply.getStringExtra("id")).get("header").getAsString());

        ApplyInvoiceActivity p = start(ApplyInvoiceActivity.class, ApplyInvoiceActivity.actionStart(RuntimeEnvironment.getApplication(), "o9002", "2980", "", "13800000001"));
        // rb2_2 switches to the personal header, which requires a personal name instead of a
        // company one.
        click(p, R.id.rb2_2);
        type(p, R.id.emall_et, "a@b.com");
        click(p, R.id.submit_tv);
        assertEquals("请输入个人名称", ShadowToast.getTextOfLatestToast());
        type(p, R.id.ge_name_et, "张三");
        click(p, R.id.submit_tv);
        TestSupport.await(p::isFinishing);
        assertEquals("1", invoiceOf("o9002").get("header").getAsString());

        ApplyInvoiceActivity special = start(ApplyInvoiceActivity.class, apply);
        click(special, R.id.rb1_3);
        // Choosing rb1_3 shows prove_rl, and its registered address becomes required.
        assertEquals(View.VISIBLE, special.findViewById(R.id.prove_rl).getVisibility());
        type(special, R.id.qy_name_et, "示例公司");
        type(special, R.id.qy_code_et, "91110000X");
        click(special, R.id.submit_tv);
        assertEquals("请输入注册地址", ShadowToast.getTextOfLatestToast());

        MyInvoiceActivity receipts = start(MyInvoiceActivity.class, intent(MyInvoiceActivity.class).putExtra("type", 1));
        TestSupport.await(() -> indexOf(rv(receipts), "receipt-o9001") >= 0);
        row(rv(receipts), indexOf(rv(receipts), "receipt-o9001")).findViewById(R.id.ask_invoice_tv).performClick();
        click(start(SeeReceiptActivity.class, next(receipts, SeeReceiptActivity.class)), R.id.save_tv);
        java.io.File pic = new java.io.File(com.zjjy.comment.define.Constants.ROOT_FILEPATH, "pic");
        // list() returns null while the folder does not exist, and a count of exactly one assumes
        // the folder starts empty.
        TestSupport.await(() -> pic.list() != null && pic.list().length == 1);

        // A receipt picture the server no longer has is not saved, and the app does not crash.
        AtomicReference<Throwable> crash = new AtomicReference<>();
        // The handler records Rx errors that would otherwise be rethrown and crash the test.
        RxJavaPlugins.setErrorHandler(crash::set);
        try {
            ArrayList<String> gone = new ArrayList<>();
            gone.add(TestSupport.server().url() + "/apis/files/none.png");
            click(start(SeeReceiptActivity.class, intent(SeeReceiptActivity.class).putStringArrayListExtra("list", gone)), R.id.save_tv);
            // The download runs off the main thread, so it is given time to fail before idle runs
            // the main looper.
            Thread.sleep(2000);
            TestSupport.idle();
            assertNull(crash.get());
            assertEquals(1, pic.list().length);
        } finally {
            // Restores the default handler so no later test inherits this one.
            RxJavaPlugins.reset();
        }
    }

    /** The list of the message centre's page (of that type) that shows the id, once it is loaded. */
    private static RecyclerView page(MsgCenterActivity a, int item, int type, String id) {
        ((ViewPager2) a.findViewById(R.id.vp2)).setCurrentItem(item, false);
        // Idle lets the pager create the fragment for the page that was just selected.
        TestSupport.idle();
        RecyclerView[] list = new RecyclerView[1];
        TestSupport.await(() -> {
            for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
                // Fragments are told apart by their type argument; one with no arguments would
                // throw here.
                if (f.getArguments().getInt("type") == type && f.getView() != null) list[0] = f.getView().findViewById(R.id.rv);
            }
            // Returns only once the id is listed, so callers can click rows straight away.
            return list[0] != null && indexOf(list[0], id) >= 0;
        });
        return list[0];
    }

    /** The red dots shown on a bottom tab: its badges (holding red_dot_v) that are visible. */
    private static int redDots(ViewGroup tab) {
        int n = 0;
        for (int i = 0; i < tab.getChildCount(); i++) {
            // Counts only badge children holding red_dot_v that are visible, so a hidden badge
            // counts as zero.
            if (tab.getChildAt(i).findViewById(R.id.red_dot_v) != null && tab.getChildAt(i).getVisibility() == View.VISIBLE) n++;
        }
        return n;
    }

    /** Unread items put a red dot on 我的; messages route by appSkip; a tab shown again lists its items; once all is read the dot goes. */
    @Test
    public void messageReadAndAppSkipRouting() {
        // setup runs the main screen through create, start and resume, which loads the unread
        // count.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        BottomNavigationView bottom = main.get().findViewById(R.id.bottom_view);
        bottom.setSelectedItemId(R.id.tab_my);
        // Child 4 of the menu view is the item for the 我的 tab, whose badge is checked.
        ViewGroup my = (ViewGroup) ((ViewGroup) bottom.getChildAt(0)).getChildAt(4);
        TestSupport.await(() -> redDots(my) > 0);
        bottom.setSelectedItemId(R.id.tab_course);
        // Pausing now means the later resume goes through the resume path again.
        main.pause();

        MsgCenterActivity a = start(MsgCenterActivity.class, intent(MsgCenterActivity.class));
        row(page(a, 0, 3, "n2"), 0).performClick();
        next(a, H5NoticyActivity.class);
        RecyclerView msgs = page(a, 1, 1, "msg1");
        row(msgs, indexOf(msgs, "msg2")).performClick();
        // msg2 opens the invoice list with type 2, and the click also marks it read on the server.
        assertEquals(2, next(a, MyInvoiceActivity.class).getIntExtra("type", 0));
        TestSupport.await(() -> TestSupport.server().find("messages", "id", "msg2").get("isRead").getAsBoolean());
        row(msgs, indexOf(msgs, "msg1")).performClick();
        // msg1 opens the order list on tab 0.
        assertEquals(0, next(a, MyOrderActivity.class).getIntExtra("tab", -1));
        row(page(a, 2, 2, "n1"), 0).performClick();
        next(a, H5NoticyActivity.class);
        // Reading a notice adds one entry to that notice's readBy list on the server.
        TestSupport.await(() -> TestSupport.server().find("notices", "id", "n1").getAsJsonArray("readBy").size() == 1);
        // Going back to the first page must list n2 again after the other pages were shown.
        page(a, 0, 3, "n2");

        // Back on the study page, which asks for the unread count again.
        main.resume();
        TestSupport.await(() -> redDots(my) == 0);
    }

    @Test
    public void helpHeadTeacherAndRefundRules() {
        HelpCenterActivity h = start(HelpCenterActivity.class, intent(HelpCenterActivity.class));
        // The tabs come from the server, so the test waits for both before using the rows.
        TestSupport.await(() -> ((TabLayout) h.findViewById(R.id.tab_layout)).getTabCount() == 2);
        row(rv(h), 1).performClick();
        // The answer opens inside the same activity; back restores the item list.
        TestSupport.await(() -> text(h, R.id.tt_title_tv).equals("如何绑定手机号？"));
        click(h, R.id.tt_back_iv);
        assertEquals(View.VISIBLE, h.findViewById(R.id.item_ll).getVisibility());

        MyBzrActivity b = start(MyBzrActivity.class, intent(MyBzrActivity.class));
        TestSupport.await(() -> text(b, R.id.name_tv).equals("班主任：王老师"));
        click(b, R.id.qr_iv);
        Intent qr = next(b, SeeImageActivity.class);
        // The head teacher's QR image is passed to the viewer as a URL served by the test server.
        assertTrue(qr.getStringExtra("url").endsWith("/apis/files/bzr-qr.png"));
        click(start(SeeImageActivity.class, qr), R.id.save_tv);
        TestSupport.await(() -> "图片已保存至图库".equals(ShadowToast.getTextOfLatestToast()));

        com.seltano.androidapp.course.OrderConfirmActivity o = start(com.seltano.androidapp.course.OrderConfirmActivity.class,
                intent(com.seltano.androidapp.course.OrderConfirmActivity.class).putExtra("data", new com.seltano.androidapp.course.bean.SubmitNeedBean()));
        click(o, R.id.tf_tv);
        TuiFeigzActivity t = start(TuiFeigzActivity.class, next(o, TuiFeigzActivity.class));
        // The rules text is loaded, so the test waits for the seven-day clause to appear.
        TestSupport.await(() -> text(t, R.id.path).contains("购买后7天内"));
    }
}
