/*
 * Sign-up response carrying one int status; no helper here interprets its values.
 */
package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;

public class LiveCourseSignupResp implements Serializable {

    public int status;

}
