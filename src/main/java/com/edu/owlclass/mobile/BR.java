package com.edu.owlclass.mobile;

/** Stand-in for the BR class the data binding compiler generates: the ids of DataBinderMapperImpl's key table. */
public class BR {
    public static final int _all = 0;
    public static final int studyTime = 1;
    public static final int onClick = 2;
    public static final int isShowAddress = 3;
    public static final int onFocusChangeListener = 4;
    public static final int activity = 5;
    public static final int data = 6;
    public static final int hasMore = 7;
    public static final int readCount = 8;
    public static final int content = 9;
    public static final int photoUrl = 10;
    public static final int hasAddressInfo = 11;
    public static final int liveCourseViewListener = 12;
    public static final int clickListener = 13;
    public static final int info = 14;
    public static final int addressInfo = 15;
    public static final int pickCount = 16;
    public static final int articleTitle = 17;
    public static final int adapter = 18;
    public static final int isLiveCategoryChecked = 19;
    public static final int photo = 20;
    public static final int dateInfo = 21;
    public static final int onClickListener = 22;
    public static final int commentListNotice = 23;
    public static final int productInfo = 24;
    public static final int isLoading = 25;
    public static final int articleAuthorInfo = 26;
    public static final int isShowLiveCalendar = 27;
    public static final int hasAgreeAgreement = 28;
    public static final int layoutManager = 29;
    public static final int studyCourseCount = 30;
    public static final int isShowContentList = 31;
    public static final int name = 32;
    public static final int viewModel = 33;
}
