package com.edu.owlclass.mobile.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.edu.owlclass.mobile.data.events.FlagPair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest {

    private final List<FlagPair> events = new ArrayList<>();
    private Context context;
    private ConnectivityManager connectivity;
    private NetworkReceiver receiver;

    @Subscribe
    public void onEvent(FlagPair event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        EventBus.getDefault().register(this);
        receiver = new NetworkReceiver();
        context.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @After
    public void tearDown() {
        context.unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
    }

    private FlagPair changeTo(NetworkInfo info) {
        shadowOf(connectivity).setActiveNetworkInfo(info);
        context.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        ShadowLooper.idleMainLooper();
        return events.get(events.size() - 1);
    }

    @Test
    public void eachChangePostsWifiAndConnectedFlags() {
        FlagPair wifi = changeTo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(wifi.getFirstFlag());
        assertTrue(wifi.getSecondFlag());

        FlagPair mobile = changeTo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertFalse(mobile.getFirstFlag());
        assertTrue(mobile.getSecondFlag());

        FlagPair none = changeTo(null);
        assertFalse(none.getFirstFlag());
        assertFalse(none.getSecondFlag());
        assertEquals(3, events.size());
    }
}
