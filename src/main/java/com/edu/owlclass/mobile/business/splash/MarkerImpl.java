package com.edu.owlclass.mobile.business.splash;

/**
 * Description 启动页
 */
public class MarkerImpl implements SplashContract.Marker {
}
