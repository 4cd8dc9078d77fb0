package com.edu.owlclass.mobile.business.splash;

public interface SplashContract {

    interface Marker {

    }

    /**
     * Implemented by SplashActivity; its jumpToInitOrHome ends the splash screen.
     */
    interface NavigationCallback {
        /**
         * 跳转到初始化页或首页
         */
        void jumpToInitOrHome();
    }
}
