package com.edu.owlclass.mobile.data.events;

import static org.junit.Assert.assertEquals;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Events posted under one name reach the subscribers that listen under another. */
public class EventJoinTest {

    public static class Listener {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void onLogin(ReservedEventI e) {
            got.add("login");
        }

        @Subscribe
        public void onLoginState(LoginStateChangeEvent e) {
            got.add("state");
        }

        @Subscribe
        public void onSubmit(ReservedEventAd e) {
            got.add("comment");
        }

        @Subscribe
        public void onSelected(ItemSelectedEvent e) {
            got.add("selected");
        }

        @Subscribe
        public void onPayFail(PayFailEvent e) {
            got.add("payFail");
        }

        @Subscribe
        public void onUpdate(UpdateEvent e) {
            got.add("update");
        }
    }

    @Test
    public void postedEventsArriveUnderTheSubscribersNames() {
        EventBus bus = EventBus.builder().build();
        Listener listener = new Listener();
        bus.register(listener);

        bus.post(new LoginEvent());
        bus.post(new CommentAddedEvent());
        bus.post(new NoticeSelectEvent());
        bus.post(new PayFailedEvent());
        bus.post(new ValueEvent(1));

        assertEquals(6, listener.got.size());
        assertEquals(true, listener.got.containsAll(java.util.Arrays.asList("login", "state", "comment", "selected", "payFail", "update")));
    }
}
