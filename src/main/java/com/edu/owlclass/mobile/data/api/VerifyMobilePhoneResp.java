package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;

/** Phone check: status 1 = the number is bound already; surveyUrl = the questionnaire shown after login. */
public class VerifyMobilePhoneResp implements Serializable {
    public int status;
    public String surveyUrl;
}
