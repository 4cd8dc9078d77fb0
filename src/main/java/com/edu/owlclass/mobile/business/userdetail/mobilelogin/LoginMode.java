/*
 * Source-only int constants for the screen mode: login is -1 and bind is 1.
 */
package com.edu.owlclass.mobile.business.userdetail.mobilelogin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoginMode {
  int MODE_LOGIN = -1;
  int MODE_BIND = 1;
}
