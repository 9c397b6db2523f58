/*
 * Drives NetPresenter against the local test server with a recording ResultCallBack, and checks
 * what reaches onSuccess and onError. presenter() starts the server, attaches a callback that
 * appends each success's argument array to replies and each error message to errors, and pairs it
 * with a HomeModel. Replies arrive asynchronously, so each test fires getData and then polls with
 * TestSupport.await until a list grows. The last test swaps the model for a lambda that sends the
 * request through executeNetWork with the token service's getPeopleInfo call.
 */
package com.seltano.androidapp.base.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.seltano.androidapp.TestSupport;
import com.seltano.androidapp.base.basemvp.ResultCallBack;
import com.seltano.androidapp.home.model.HomeModel;
import com.seltano.androidapp.home.model.PhoneMesBean;
import com.seltano.androidapp.my.bean.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The request path every screen takes: presenter -> model -> API stand-in -> the view's callback. */
@RunWith(RobolectricTestRunner.class)
public class NetPresenterTest {
    /**
     * Each onSuccess varargs array in arrival order; element 0 is the bean and element 1 the tag,
     * -1000 in the first test.
     */
    private final List<Object[]> replies = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    /**
     * JUnit makes a new test instance per method, so replies and errors start empty for every test
     * that calls this.
     */
    private NetPresenter presenter() {
        TestSupport.server();
        NetPresenter p = new NetPresenter();
        p.attach(new ResultCallBack() {
            @Override
            public void onSuccess(int whichApi, Object... t) {
                replies.add(t);
            }

            @Override
            public void onError(int whichApi, String errorMsg) {
                errors.add(errorMsg);
            }
        }, new HomeModel());
        return p;
    }

    @Test
    public void replyComesBackAsTheComputedBeanWithItsTag() {
        NetPresenter p = presenter();
        p.getData(139, "13800000001");
        TestSupport.await(() -> replies.size() == 1);
        // The second request is sent only after the first reply has landed, so index 0 is always
        // the known number and index 1 the unknown one.
        p.getData(139, "13911112222");
        TestSupport.await(() -> replies.size() == 2);
        PhoneMesBean known = (PhoneMesBean) replies.get(0)[0];
        PhoneMesBean unknown = (PhoneMesBean) replies.get(1)[0];
        assertTrue(known.getData().isMemberExist());
        assertFalse(unknown.getData().isMemberExist());
        assertEquals(-1000, replies.get(0)[1]);
    }

    @Test
    public void expiredLoginAnswers401AndAsksForATokenRefresh() {
        List<String> broadcasts = new ArrayList<>();
        // The receiver is registered before the request so the refresh_token broadcast sent while
        // handling the reply is recorded.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("refresh_token"));
        presenter().getData(15);
        TestSupport.await(() -> replies.size() == 1);
        // The 401 comes back through onSuccess as a UserInfoBean, not through onError.
        assertEquals("401", ((UserInfoBean) replies.get(0)[0]).getCode());
        assertEquals("refresh_token", broadcasts.get(0));
    }

    @Test
    public void refusedRequestReachesOnError() {
        NetPresenter p = presenter();
        // Detaching and attaching again shows one presenter can be re-bound to a new callback and
        // a different model.
        p.detach();
        p.attach(new ResultCallBack() {
            @Override
            public void onSuccess(int whichApi, Object... t) {
                replies.add(t);
            }

            @Override
            public void onError(int whichApi, String errorMsg) {
                errors.add(errorMsg);
            }
        }, (callBack, whichApi, t) -> NetManagerUtil.getNetManager().executeNetWork(
                NetManagerUtil.getNetManager().getNetServiceTk().getPeopleInfo(), callBack, whichApi, -1000));
        p.getData(15);
        TestSupport.await(() -> errors.size() == 1);
        // The error text doubles as the assertion message, so a failure prints what actually came
        // back.
        assertTrue(errors.get(0), errors.get(0).contains("404"));
    }
}
