/*
 * Source-only int status codes that the view model's send and check callbacks compare with
 * SmsResp.status.
 */
package com.edu.owlclass.mobile.business.userdetail.mobilelogin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SmsStatus {
  int FAILED = -1;
  int LIMITED = -2;
  int SEND_SUCCESS = 1;
  int VERIFY_SUCCESS = 2;
}
