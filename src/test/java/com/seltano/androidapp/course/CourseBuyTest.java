/*
 * Walks a logged-in user through system course s301: the details screen, the spec popup, order
 * confirmation with activities and a shipping address, then payment up to the result screen. setUp
 * starts the server and logs in one phone for every test. The helpers chain: details() opens the
 * screen and waits for its data, chooseSpecs() drives the spec sheet to OrderConfirmActivity, and
 * payment() and await() poll for the next started activity. The tests read and edit the server's
 * tables (orders, addresses) directly inside synchronized blocks on the server object. Fixed
 * sleeps space out repeated clicks on one screen.
 */
package com.seltano.androidapp.course;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.seltano.androidapp.R;
import com.seltano.androidapp.TestSupport;
import com.seltano.androidapp.aliyun.view.BKVideoView;
import com.seltano.androidapp.base.config.HostConfig;
import com.seltano.androidapp.course.bean.PayNeedBean;
import com.seltano.androidapp.course.bean.SubmitNeedBean;
import com.seltano.androidapp.course.bean.SystemDetailBean;
import com.seltano.androidapp.my.FeedbackActivity;
import com.seltano.androidapp.my.MyAddressActivity;
import com.seltano.androidapp.my.MyRichTextActivity;
import com.seltano.androidapp.my.bean.AddressBean;
import com.seltano.androidapp.questionbank.view.DataHolder;
import com.seltano.androidapp.view.H5PayJuHeActivity;
import com.zjjy.comment.db.DBManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Course details, orders and payment on the seeded system course s301: specs 全科 2980 (with books), 民法/刑法/行政法 980 each; activities
 * a3011 (满1000减100) and a3012 (满2000享9折).
 */
@RunWith(RobolectricTestRunner.class)
public class CourseBuyTest {
    /**
     * Logs the user in, is expected back in PayNeedBean, and is the key userId() uses to find the
     * user row.
     */
    private static final String PHONE = "13800000151";
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.login(PHONE);
    }

    @After
    public void tearDown() {
        // Glide.tearDown shuts down and resets the Glide singleton, so image loads started by one
        // test do not carry over into the next.
        com.bumptech.glide.Glide.tearDown();
    }

    /** Details, the first preview prepared, a paid lesson asks to buy, 咨询 opens feedback. */
    @Test
    public void viewCourseAndPreview() throws Exception {
        SystemCourseDetailsActivity a = details();
        // The range runs from the cheapest single subject (980) to the full course (2980).
        assertEquals("￥980-2980", text(a, R.id.price_tv));
        assertEquals("配套讲义 · 历年真题", text(a, R.id.type_tv));
        assertTrue(text(a, R.id.teacher_name_tv).endsWith("李老师、王老师"));
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.one_ft)).getChildCount());
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.fw_ft)).getChildCount());
        BKVideoView video = a.findViewById(R.id.top_cl);
        // Waiting for the title means the first lesson is loaded into the player before the
        // lessons tab is opened.
        TestSupport.await(() -> "第一讲 民事法律关系概述".equals(((TextView) video.findViewById(R.id.title_tv)).getText().toString()));
        TestSupport.awaitIntro(a, "覆盖民法、刑法、行政法的系统课程");

        RecyclerView lessons = lessons(a);
        Thread.sleep(1000);
        // Child 1 is a paid lesson, so the click opens the purchase dialog instead of playing.
        lessons.getChildAt(1).performClick();
        TestSupport.idle();
        assertEquals("您还未购买课程购买后才能\n观看，是否购买", text(ShadowDialog.getLatestDialog(), R.id.dia_content_tv));
        ShadowDialog.getLatestDialog().dismiss();
        Thread.sleep(1000);
        // Child 0 is the preview lesson, so this click plays in the same player.
        lessons.getChildAt(0).performClick();
        TestSupport.await(video::isPlaying);

        click(a, R.id.to_ask_tv);
        Intent ask = shadowOf(a).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), ask.getComponent().getClassName());
        // FeedbackActivity receives type 2 together with the course id as kid.
        assertEquals(2, ask.getIntExtra("type", 0));
        assertEquals("s301", ask.getStringExtra("kid"));
    }

    /** With books: best activity preset, shipping required, another activity picked, order saved unpaid. */
    @Test
    public void buyWholeCourseWithShipping() throws Exception {
        // Tag 0 picks the full course with books.
        Intent confirm = chooseSpecs(0);
        SubmitNeedBean need = confirm.getParcelableExtra("data");
        // The preset activity is the better of the two for 2980: nine-tenths gives 2682 (saving
        // 298), while money-off would give 2880.
        assertEquals("1", need.getType());
        assertEquals("a3012", need.getObj());
        OrderConfirmActivity o = Robolectric.buildActivity(OrderConfirmActivity.class, confirm).setup().get();
        // The address row shows because this spec ships books.
        assertEquals(View.VISIBLE, o.findViewById(R.id.address_rl).getVisibility());
        assertEquals("￥2682", text(o, R.id.real_price_tv));
        assertEquals("-￥298", text(o, R.id.discount_tv));
        click(o, R.id.submit_tv);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        click(o, R.id.coupon_rl);
        Intent pick = shadowOf(o).getNextStartedActivity();
        CouponActivity c = Robolectric.buildActivity(CouponActivity.class, pick).setup().get();
        RecyclerView rv = c.findViewById(R.id.rv);
        layout(rv);
        // The 2880 asserted below is 2980 - 100, which shows the first row is the money-off
        // activity a3011.
        rv.getChildAt(0).performClick();
        click(c, R.id.ok_btn);
        // receiveResult hands CouponActivity's result intent to the confirm screen's
        // onActivityResult, completing the round trip by hand.
        shadowOf(o).receiveResult(pick, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        assertEquals("￥2880", text(o, R.id.real_price_tv));

        click(o, R.id.address_rl);
        Intent addressPick = shadowOf(o).getNextStartedActivity();
        assertEquals(MyAddressActivity.class.getName(), addressPick.getComponent().getClassName());
        // address() stores the address on the server first, so the saved order can point at ad151.
        shadowOf(o).receiveResult(addressPick, Activity.RESULT_OK, new Intent().putExtra("data", address()));
        Thread.sleep(1000);
        click(o, R.id.submit_tv);
        PayNeedBean pay = payment(o);
        assertEquals("2880", pay.getPrice());
        assertEquals(PHONE, pay.getPhone());
        // The order is fetched from the server by the id the payment screen received, and then
        // checked field by field.
        JsonObject order = order(pay.getOrderId());
        assertEquals(userId(), order.get("userId").getAsString());
        assertEquals("a3011", order.get("activityId").getAsString());
        assertEquals("ad151", order.get("addressId").getAsString());
        assertEquals("1", order.get("orderStatus").getAsString());
    }

    /** One subject gets no activity and no shipping; two subjects reach only the money-off one. */
    @Test
    public void discountAndRoutingFollowTheSpecs() throws Exception {
        // Tag 1 is the first single subject (980). Single subjects give type 2, and no activity
        // threshold is reached, so no activity is preset.
        SubmitNeedBean one = chooseSpecs(1).getParcelableExtra("data");
        assertEquals("2", one.getType());
        assertNull(one.getObj());
        // The confirm screen receives the activity list through DataHolder under couponList.
        List<SystemDetailBean.DataDTO.ClassesActivityDTO> coupons = (List<SystemDetailBean.DataDTO.ClassesActivityDTO>) DataHolder.getInstance().getData("couponList");
        assertEquals(1, coupons.get(0).getCanUse());
        assertEquals(1, coupons.get(1).getCanUse());

        // Tags 1 and 2 pick the first two single subjects, 1960 in total, which reaches only the
        // 1000 threshold.
        Intent confirm = chooseSpecs(1, 2);
        SubmitNeedBean two = confirm.getParcelableExtra("data");
        assertEquals("2", two.getType());
        assertEquals("a3011", two.getObj());
        coupons = (List<SystemDetailBean.DataDTO.ClassesActivityDTO>) DataHolder.getInstance().getData("couponList");
        assertEquals("a3011", coupons.get(0).getId());
        // After the two-subject choice, a3011 sits first with canUse 2 while a3012 stays at 1.
        assertEquals(2, coupons.get(0).getCanUse());
        assertEquals(1, coupons.get(1).getCanUse());

        OrderConfirmActivity o = Robolectric.buildActivity(OrderConfirmActivity.class, confirm).setup().get();
        // Without books the address row is hidden, and the order is submitted without one.
        assertEquals(View.GONE, o.findViewById(R.id.address_rl).getVisibility());
        Thread.sleep(1000);
        click(o, R.id.submit_tv);
        PayNeedBean pay = payment(o);
        // 1960 - 100 = 1860.
        assertEquals("1860", pay.getPrice());
        assertEquals("", order(pay.getOrderId()).get("addressId").getAsString());
    }

    /** The stand-in keeps the order unpaid; once the test marks it paid the status check opens the result. */
    @Test
    public void payThenResultOnlyWhenPaid() throws Exception {
        // The order for spec p3013 (980) is created straight through the server API with the
        // user's token, skipping the confirm screen.
        JsonObject saved = TestSupport.post("coursera/order/save/order", "{\"classesId\":\"s301\",\"priceIds\":[\"p3013\"],"
                + "\"activityId\":\"\",\"payPrice\":\"980\"}", DBManager.getToken(ctx)).getAsJsonObject("data");
        // PaymentActivity reads this bean from its data extra; its fields are copied from the save
        // reply.
        PayNeedBean need = new PayNeedBean();
        need.setOrderId(saved.get("orderId").getAsString());
        need.setPrice(saved.get("price").getAsString());
        need.setCreateTime(saved.get("createTime").getAsString());
        need.setPhone(PHONE);
        PayNeedBean.BkMsgDataDTO bk = new PayNeedBean.BkMsgDataDTO();
        bk.setId("s301");
        bk.setName("2025法考全程班");
        bk.setXieyiUrl("x");
        need.setBkMsgData(bk);
        Intent intent = new Intent(ctx, PaymentActivity.class).putExtra("data", need);
        ActivityController<PaymentActivity> pc = Robolectric.buildActivity(PaymentActivity.class, intent).setup();
        PaymentActivity p = pc.get();
        assertEquals("￥980", text(p, R.id.real_price_tv));
        // Opening the screen shows no dialog yet.
        assertNull(ShadowDialog.getLatestDialog());

        // An order the server no longer lets be paid: a message, and the loading dialog goes.
        synchronized (TestSupport.server()) {
            // With state 1 on the stored order the payment-link request fails. The property is
            // removed again afterwards so the later clicks succeed.
            order(need.getOrderId()).addProperty("state", "1");
        }
        Thread.sleep(600);
        click(p, R.id.submit_tv);
        TestSupport.await(() -> "支付链接获取失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        synchronized (TestSupport.server()) {
            order(need.getOrderId()).remove("state");
        }

        Thread.sleep(600);
        click(p, R.id.submit_tv);
        // With the default payment method, the pay page URL is wrapped as the path parameter of
        // the main host's H5 pay page.
        Intent h5 = await(p);
        String page = TestSupport.server().url() + "/apis/pay/page/" + need.getOrderId();
        assertEquals(H5PayJuHeActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals(HostConfig.getInstance().getMainHost() + "/zj-app-h5/pay?path=" + page, h5.getStringExtra("url"));
        // Checking alipay unchecks wechat, and then the raw page URL is opened without the
        // wrapper.
        click(p, R.id.alipay_cb);
        assertFalse(((CheckBox) p.findViewById(R.id.wechat_cb)).isChecked());
        Thread.sleep(600);
        click(p, R.id.submit_tv);
        assertEquals(page, await(p).getStringExtra("url"));

        // Pausing and resuming triggers the status check. orderStatus is still 1, so nothing is
        // started and the order stays unpaid.
        pc.pause().resume();
        // The sleep and idle let the status reply arrive before the assertion that nothing
        // started.
        Thread.sleep(500);
        TestSupport.idle();
        assertNull(shadowOf(p).getNextStartedActivity());
        assertEquals("1", order(need.getOrderId()).get("orderStatus").getAsString());

        synchronized (TestSupport.server()) {
            // orderStatus 3 makes the next resume open PaymentResultActivity and finish the
            // payment screen.
            order(need.getOrderId()).addProperty("orderStatus", "3");
        }
        pc.pause().resume();
        Intent result = await(p);
        assertEquals(PaymentResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(p.isFinishing());
        PaymentResultActivity r = Robolectric.buildActivity(PaymentResultActivity.class, result).setup().get();
        // The result screen shows the order id and the course name taken from PayNeedBean.
        assertEquals(need.getOrderId(), text(r, R.id.code_tv));
        assertEquals("2025法考全程班", text(r, R.id.name_tv));
        click(r, R.id.xy_tv);
        // The agreement link opens MyRichTextActivity.
        Intent xy = await(r);
        assertEquals(MyRichTextActivity.class.getName(), xy.getComponent().getClassName());
    }

    private SystemCourseDetailsActivity details() {
        Intent intent = new Intent(ctx, SystemCourseDetailsActivity.class).putExtra("id", "s301").putExtra("name", "2025法考全程班");
        // setup() runs the activity through create, start and resume.
        SystemCourseDetailsActivity a = Robolectric.buildActivity(SystemCourseDetailsActivity.class, intent).setup().get();
        // name_tv showing the passed name means the details reply has been bound.
        TestSupport.await(() -> "2025法考全程班".equals(text(a, R.id.name_tv)));
        return a;
    }

    /** The lessons of the first section of the first chapter on the trial tab. */
    private RecyclerView lessons(SystemCourseDetailsActivity a) {
        ((androidx.viewpager2.widget.ViewPager2) a.findViewById(R.id.vp2)).setCurrentItem(1, false);
        TestSupport.idle();
        // The one-element array lets the await lambda hand back the view it found.
        RecyclerView[] rv = new RecyclerView[1];
        TestSupport.await(() -> {
            // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, which
            // defaults to the position, so f1 is the page at position 1.
            CourseTwoFragment f = (CourseTwoFragment) a.getSupportFragmentManager().findFragmentByTag("f1");
            if (f == null || f.getView() == null) return false;
            rv[0] = (RecyclerView) f.getView();
            // A RecyclerView creates no child views until it is measured and laid out, so each
            // nested level is forced with layout() before its children are read.
            layout(rv[0]);
            return rv[0].getChildCount() > 0;
        });
        // The nesting runs chapter row, then its sections list, then the first section's lessons
        // list.
        RecyclerView sections = rv[0].getChildAt(0).findViewById(R.id.rv);
        layout(sections);
        RecyclerView lessons = sections.getChildAt(0).findViewById(R.id.rv);
        layout(lessons);
        return lessons;
    }

    /** Opens the spec sheet, checks the empty choice, picks the tags (0 = 全科, 1.. = single subjects) and submits. */
    private Intent chooseSpecs(int... tags) throws InterruptedException {
        SystemCourseDetailsActivity a = details();
        click(a, R.id.bottom_right_btn);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View sheet = pop.getContentView();
        // Submitting with nothing picked must toast first; the same sheet is then reused for the
        // real choice.
        sheet.findViewById(R.id.bottom_tv).performClick();
        assertEquals("请选择科目", ShadowToast.getTextOfLatestToast());
        for (int tag : tags) {
            ViewGroup group = sheet.findViewById(tag == 0 ? R.id.one_ft : R.id.two_ft);
            // Tag 0 clicks the first child of one_ft, and tag n clicks child n-1 of two_ft; for
            // example, tags 1 and 2 click children 0 and 1.
            group.getChildAt(tag == 0 ? 0 : tag - 1).performClick();
        }
        Thread.sleep(2000);
        sheet.findViewById(R.id.bottom_tv).performClick();
        Intent confirm = await(a);
        assertEquals(OrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        return confirm;
    }

    private PayNeedBean payment(Activity o) {
        // Returns the bean the confirm screen passed to PaymentActivity, after checking that
        // screen was the one started.
        Intent next = await(o);
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        return next.getParcelableExtra("data");
    }

    private AddressBean.DataDTO address() {
        // The same JSON goes into the server's addresses table and, through Gson, into the bean
        // the picker result carries, so the app and the server agree on id ad151.
        JsonObject ad = new JsonObject();
        ad.addProperty("id", "ad151");
        ad.addProperty("userId", userId());
        ad.addProperty("name", "张三");
        ad.addProperty("phone", PHONE);
        synchronized (TestSupport.server()) {
            TestSupport.server().list("addresses").add(ad);
        }
        return new com.google.gson.Gson().fromJson(ad, AddressBean.DataDTO.class);
    }

    private String userId() {
        // Finds the logged-in user row by phone; its id is what orders and addresses must carry.
        return TestSupport.server().activeUser("phone", PHONE).get("id").getAsString();
    }

    /**
     * payThenResultOnlyWhenPaid changes the returned object in place and expects later server
     * replies to reflect the change.
     */
    private static JsonObject order(String id) {
        synchronized (TestSupport.server()) {
            return TestSupport.server().find("orders", "id", id);
        }
    }

    /**
     * Polls until the shadow reports a started activity. getNextStartedActivity removes the intent
     * it returns, so each call yields the next start.
     */
    private static Intent await(Activity a) {
        Intent[] next = new Intent[1];
        TestSupport.await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Lays the view out exactly 1080 wide and at most 4000 tall, enough for the RecyclerViews to
     * bind the rows the tests index.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** Clicks and lets Butter Knife's click debouncing reset. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        TestSupport.idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads a TextView inside a dialog, used for the purchase prompt.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
