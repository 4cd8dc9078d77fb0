package com.edu.owlclass.mobile.business.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.home.seletcourse.view.MsgtPopWindow;
import com.edu.owlclass.mobile.business.study_center.StudyCenterFragment;
import com.edu.owlclass.mobile.business.userdetail.LoginActivity;
import com.edu.owlclass.mobile.data.api.MessageResp;
import com.edu.owlclass.mobile.data.message.MsgManager;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;
import com.edu.owlclass.mobile.utils.PreferenceHelper;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.PendingRequests;
import com.zalnotix.base.http.request.engine.DataEngine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @After
    public void tearDown() {
        UserManager.getInstance().clearUser();
    }

    @Test
    public void theStudyTabSendsALoggedOutUserToLoginAndOpensOnceLoggedIn() {
        UserManager.getInstance().clearUser();
        PreferenceHelper.getInstance().putInt("GRADE", 3);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((ViewGroup) home.findViewById(R.id.bottomNavigator)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(started(shadowOf(home), LoginActivity.class));
        assertFalse(studyTabShown(home));

        // the login the gate asked for opens the study tab
        UserModel user = new UserModel();
        user.setMemberId(77);
        user.phoneNumber = "13800000000";
        UserManager.getInstance().setUser(user);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(studyTabShown(home));
    }

    @Test
    public void theStartAsksForTheStorageAndPhonePermissionsTogether() {
        PreferenceHelper.getInstance().putInt("GRADE", 3);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // one request: while one is pending, the system turns down every later one
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void theNoticePopupComesBackWhenTheScreenIsRecreated() throws Exception {
        PreferenceHelper.getInstance().putInt("GRADE", 3);
        PendingRequests.dropAll(MessageResp.class);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // the screen asks for notices from an io thread
        DataEngine request = PendingRequests.find(MessageResp.class);
        for (int i = 0; i < 250 && request == null; i++) {
            Thread.sleep(20);
            request = PendingRequests.find(MessageResp.class);
        }
        PendingRequests.answer(request, "{list:[{msgId:8101,title:'开学',action:'course',extra:{globalType:2,id:3}}]}");
        HttpManager.getInstance().cancel(request.getRequestId());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("tag") instanceof MsgtPopWindow);

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MsgtPopWindow popup = (MsgtPopWindow) controller.get().getSupportFragmentManager().findFragmentByTag("tag");
        assertEquals("开学", popup.getNotice().title);
        // the app's database outlives a test
        MsgManager.getInstance().deleteNotice(popup.getNotice());
    }

    private static boolean started(ShadowActivity shadow, Class<?> screen) {
        for (Intent i = shadow.getNextStartedActivity(); i != null; i = shadow.getNextStartedActivity()) {
            if (screen.getName().equals(i.getComponent().getClassName())) return true;
        }
        return false;
    }

    private static boolean studyTabShown(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof StudyCenterFragment) return f.isAdded() && !f.isHidden();
        }
        return false;
    }
}
