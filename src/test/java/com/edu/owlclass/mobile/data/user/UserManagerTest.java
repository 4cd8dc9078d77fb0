package com.edu.owlclass.mobile.data.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.edu.owlclass.mobile.data.events.LoginEvent;
import com.edu.owlclass.mobile.data.events.LogoutEvent;
import com.edu.owlclass.mobile.utils.PreferenceHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The login state: kept in memory and in the preferences, announced to the screens. */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    public static class Screens {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onLogin(LoginEvent e) {
            events.add(e);
        }

        @Subscribe
        public void onLogout(LogoutEvent e) {
            events.add(e);
        }
    }

    private final Screens screens = new Screens();

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(screens);
    }

    @Test
    public void loginIsStoredAnnouncedAndCleared() {
        EventBus.getDefault().register(screens);
        UserManager manager = UserManager.getInstance();
        UserModel user = new UserModel();
        user.setMemberId(77);
        user.setStatus(1);
        user.phoneNumber = "13800000000";

        manager.setUser(user);
        assertTrue(manager.isLogin());
        assertTrue(UserManager.isLoginValid());
        assertTrue(manager.isVip());
        assertEquals(77, manager.getMemberId());
        assertEquals(77, PreferenceHelper.get("USER", UserModel.class).getMemberId());
        assertTrue(screens.events.get(0) instanceof LoginEvent);

        manager.clearUser();
        assertFalse(manager.isLogin());
        assertFalse(UserManager.isLoginValid());
        assertEquals(-1, manager.getMemberId());
        assertTrue(screens.events.get(1) instanceof LogoutEvent);
        // Nothing is left to restore after a logout.
        manager.restoreUser();
        assertFalse(manager.isLogin());
        assertNull(PreferenceHelper.get("USER", UserModel.class));
    }
}
