/*
 * Maps Android layout resource ids to the data binding classes that wrap a view inflated from each
 * layout, and answers the reverse lookups the data binding runtime asks for. A layout id is first
 * turned into a dense internal number from 1 to 55 through INTERNAL_LAYOUT_ID_LOOKUP.
 * getDataBinder then picks one of two switch methods by that number, and the binding is
 * constructed only if the root view's tag names the same layout. getLayoutId goes the other way,
 * from a tag string to a layout id, and convertBrIdToString turns a numeric binding key into its
 * property name, both through lazily filled holder tables. The constants, the lookup table, the
 * switch cases and the tag table all describe the same 55 layouts, so they must be changed
 * together.
 */
package com.edu.owlclass.mobile;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.edu.owlclass.mobile.databinding.ActivityUserdetailBindingImpl;
import com.edu.owlclass.mobile.databinding.AgreementBindingImpl;
import com.edu.owlclass.mobile.databinding.ArticleCommentFragmentBindingImpl;
import com.edu.owlclass.mobile.databinding.AuthorizationNoticeBindingImpl;
import com.edu.owlclass.mobile.databinding.CommentResponseBinding;
import com.edu.owlclass.mobile.databinding.ArticleContentRefreshBinding;
import com.edu.owlclass.mobile.databinding.ArticleCourseFragmentFrameBinding;
import com.edu.owlclass.mobile.databinding.ArticleCourseItemImplBinding;
import com.edu.owlclass.mobile.databinding.ArticleListItemContentImplBinding;
import com.edu.owlclass.mobile.databinding.ArticleListItemTitleBindingImpl;
import com.edu.owlclass.mobile.databinding.ArticleListTagItemBindingImpl;
import com.edu.owlclass.mobile.databinding.AtyVodCourseBindingImpl;
import com.edu.owlclass.mobile.databinding.AuthorizationDialogBindingImpl;
import com.edu.owlclass.mobile.databinding.CalendarItemLayoutBindingImpl;
import com.edu.owlclass.mobile.databinding.LoadingBindingImpl;
import com.edu.owlclass.mobile.databinding.CouponPagerContentBindingImpl;
import com.edu.owlclass.mobile.databinding.ChapterTagBindingImpl;
import com.edu.owlclass.mobile.databinding.CourseScheduleItemBindingImpl;
import com.edu.owlclass.mobile.databinding.DesignCourseServicesDItemBindingImpl;
import com.edu.owlclass.mobile.databinding.DesignCourseServicesItemBindingImpl;
import com.edu.owlclass.mobile.databinding.TeacherCardBinding;
import com.edu.owlclass.mobile.databinding.AllCoursesSearchBinding;
import com.edu.owlclass.mobile.databinding.CourseSearchIconBinding;
import com.edu.owlclass.mobile.databinding.BaseOwlLayoutBinding;
import com.edu.owlclass.mobile.databinding.BuyFormBinding;
import com.edu.owlclass.mobile.databinding.InLineCourseTabsBinding;
import com.edu.owlclass.mobile.databinding.ConsultQrBindingImpl;
import com.edu.owlclass.mobile.databinding.LiveCourseDetailServerListBindingImpl;
import com.edu.owlclass.mobile.databinding.LiveCourseListBindingImpl;
import com.edu.owlclass.mobile.databinding.LiveDetailDialogBindingImpl;
import com.edu.owlclass.mobile.databinding.LoginFragmentBindingImpl;
import com.edu.owlclass.mobile.databinding.StudyCenterFragmentBindingImpl;
import com.edu.owlclass.mobile.databinding.StudyCenterItemFragmentBindingImpl;
import com.edu.owlclass.mobile.databinding.UserDetailFragmentBindingImpl;
import com.edu.owlclass.mobile.databinding.UserDetailContentBindingImpl;
import com.edu.owlclass.mobile.databinding.UserProfileBinding;
import com.edu.owlclass.mobile.databinding.InLineCourseListItemBindingImpl;
import com.edu.owlclass.mobile.databinding.LayoutTitleBarBindingImpl;
import com.edu.owlclass.mobile.databinding.LiveCourseContentLayoutBindingImpl;
import com.edu.owlclass.mobile.databinding.LiveCourseListItemBindingImpl;
import com.edu.owlclass.mobile.databinding.CourseInfoBinding;
import com.edu.owlclass.mobile.databinding.ArticleDetailBinding2;
import com.edu.owlclass.mobile.databinding.LoadMoreItemBindingImpl;
import com.edu.owlclass.mobile.databinding.LoadMoreProItemBindingImpl;
import com.edu.owlclass.mobile.databinding.ProfileBindingImpl;
import com.edu.owlclass.mobile.databinding.ArticleListBindingImpl;
import com.edu.owlclass.mobile.databinding.AuthorWebViewBindingImpl;
import com.edu.owlclass.mobile.databinding.BaseOwlBindingImpl;
import com.edu.owlclass.mobile.databinding.CourseScheduleItemBinding2;
import com.edu.owlclass.mobile.databinding.WebFrameBinding;
import com.edu.owlclass.mobile.databinding.LiveCalendarBindingImpl;
import com.edu.owlclass.mobile.databinding.LiveCourseBindingImpl;
import com.edu.owlclass.mobile.databinding.LiveCourseDetailBindingImpl;
import com.edu.owlclass.mobile.databinding.LiveOrderPayBindingImpl;
import com.edu.owlclass.mobile.databinding.MobileLoginBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's mapper. Every table is static, so an instance holds no state
 * of its own and any instance answers every lookup the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run consecutively from 1 in the same order as the lookup entries below. They
   * start at 1 because SparseIntArray.get returns 0 for a missing key, which leaves 0 free to mean
   * an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYARTICLEDETAIL = 2;

  private static final int LAYOUT_ACTIVITYARTICLELIST = 3;

  private static final int LAYOUT_ACTIVITYAUTHORWEBVIEW = 4;

  private static final int LAYOUT_ACTIVITYAUTHORIZATIONNOTICE = 5;

  private static final int LAYOUT_ACTIVITYBASEOWL = 6;

  private static final int LAYOUT_ACTIVITYCOURSESCHEDULE = 7;

  private static final int LAYOUT_ACTIVITYH5 = 8;

  private static final int LAYOUT_ACTIVITYLIVECALENDAR = 9;

  private static final int LAYOUT_ACTIVITYLIVECOURSE = 10;

  private static final int LAYOUT_ACTIVITYLIVECOURSEDEATIL = 11;

  private static final int LAYOUT_ACTIVITYLIVEORDERPAY = 12;

  private static final int LAYOUT_ACTIVITYMOBILELOGIN = 13;

  private static final int LAYOUT_ACTIVITYUSERDETAIL = 14;

  private static final int LAYOUT_ARTICLECOMMENTFRAGMENT = 15;

  private static final int LAYOUT_ARTICLECOMMENTLAYOUT = 16;

  private static final int LAYOUT_ARTICLECONTENTLAYOUT = 17;

  private static final int LAYOUT_ARTICLECOURSEFRAGMENT = 18;

  private static final int LAYOUT_ARTICLECOURSEITEMLAYOUT = 19;

  private static final int LAYOUT_ARTICLELISTITEMCONTENTLAYOUT = 20;

  private static final int LAYOUT_ARTICLELISTITEMTITLELAYOUT = 21;

  private static final int LAYOUT_ARTICLELISTTAGITEM = 22;

  private static final int LAYOUT_ATYVODCOURSE = 23;

  private static final int LAYOUT_AUTHORIZATIONDIALOG = 24;

  private static final int LAYOUT_CALENDARITEMLAYOUT = 25;

  private static final int LAYOUT_COMMONLOADINGDIALOG = 26;

  private static final int LAYOUT_COUPONPAGERCONTENTLAYOUT = 27;

  private static final int LAYOUT_COURSESCHEDULEITEMDIVIDERLAYOUT = 28;

  private static final int LAYOUT_COURSESCHEDULEITEMLAYOUT = 29;

  private static final int LAYOUT_DESGINCOURSESERVICESDITEM = 30;

  private static final int LAYOUT_DESGINCOURSESERVICESITEM = 31;

  private static final int LAYOUT_DESGINCOURSETEACHERSITEM = 32;

  private static final int LAYOUT_FRAGMENTALLCOURSES = 33;

  private static final int LAYOUT_FRAGMENTALLCOURSESSEARCH = 34;

  private static final int LAYOUT_FRAGMENTBASEOWL = 35;

  private static final int LAYOUT_FRAGMENTBUY = 36;

  private static final int LAYOUT_FRAGMENTINLINECOURSE = 37;

  private static final int LAYOUT_FRAGMENTLIVECOURSEDETAILDIALOGCONSULT = 38;

  private static final int LAYOUT_FRAGMENTLIVECOURSEDETAILDIALOGSERVERLIST = 39;

  private static final int LAYOUT_FRAGMENTLIVECOURSELIST = 40;

  private static final int LAYOUT_FRAGMENTLIVEDETAILDIALOG = 41;

  private static final int LAYOUT_FRAGMENTLOGIN = 42;

  private static final int LAYOUT_FRAGMENTSTUDYCENTER = 43;

  private static final int LAYOUT_FRAGMENTSTUDYCENTERITEM = 44;

  private static final int LAYOUT_FRAGMENTUSERDETAIL = 45;

  private static final int LAYOUT_FRAGMENTUSERDETAILCONTENT = 46;

  private static final int LAYOUT_FRAGMENTUSERDETAILHEAD = 47;

  private static final int LAYOUT_INLINECOURSELISTITEM = 48;

  private static final int LAYOUT_LAYOUTTITLEBAR = 49;

  /**
   * Highest id in the first group, since (50 - 1) / 50 = 0, so this layout is still built by
   * createBindingFirstGroup.
   */
  private static final int LAYOUT_LIVECOURSECONTENTLAYOUT = 50;

  /**
   * First id of the second group, since (51 - 1) / 50 = 1, so this id and the ones after it are
   * built by createBindingSecondGroup.
   */
  private static final int LAYOUT_LIVECOURSELISTITEM = 51;

  private static final int LAYOUT_LIVECOURSELISTITEMLAYOUT = 52;

  private static final int LAYOUT_LOADMOREITEM = 53;

  private static final int LAYOUT_LOADMOREPROITEM = 54;

  /**
   * Last internal id, matching the 55 entries in INTERNAL_LAYOUT_ID_LOOKUP and in the tag table.
   * Another layout would take 56, which (56 - 1) / 50 = 1 still routes to the second group.
   */
  private static final int LAYOUT_STUDYCENTERCONTENTLAYOUT = 55;

  /**
   * Turns an R.layout resource id, whose values are not contiguous, into the small internal id
   * that the switch statements use. It is sized for exactly the 55 entries put in the static
   * block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(55);

  static {
    // Each put pairs a layout resource with its constant. A layout left out here reads back as 0,
    // and getDataBinder returns null for it even if a switch case exists. Putting the same
    // resource twice keeps only the later constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article_detail, LAYOUT_ACTIVITYARTICLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article_list, LAYOUT_ACTIVITYARTICLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_author_webview, LAYOUT_ACTIVITYAUTHORWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authorization_notice, LAYOUT_ACTIVITYAUTHORIZATIONNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_owl, LAYOUT_ACTIVITYBASEOWL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_schedule, LAYOUT_ACTIVITYCOURSESCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_h5, LAYOUT_ACTIVITYH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_calendar, LAYOUT_ACTIVITYLIVECALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_course, LAYOUT_ACTIVITYLIVECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_course_deatil, LAYOUT_ACTIVITYLIVECOURSEDEATIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_order_pay, LAYOUT_ACTIVITYLIVEORDERPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mobile_login, LAYOUT_ACTIVITYMOBILELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_userdetail, LAYOUT_ACTIVITYUSERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_comment_fragment, LAYOUT_ARTICLECOMMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_comment_layout, LAYOUT_ARTICLECOMMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_content_layout, LAYOUT_ARTICLECONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_course_fragment, LAYOUT_ARTICLECOURSEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_course_item_layout, LAYOUT_ARTICLECOURSEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_list_item_content_layout, LAYOUT_ARTICLELISTITEMCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_list_item_title_layout, LAYOUT_ARTICLELISTITEMTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_list_tag_item, LAYOUT_ARTICLELISTTAGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty_vod_course, LAYOUT_ATYVODCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authorization_dialog, LAYOUT_AUTHORIZATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_item_layout, LAYOUT_CALENDARITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_loading_dialog, LAYOUT_COMMONLOADINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_pager_content_layout, LAYOUT_COUPONPAGERCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_schedule_item_divider_layout, LAYOUT_COURSESCHEDULEITEMDIVIDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_schedule_item_layout, LAYOUT_COURSESCHEDULEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.desgin_course_services_ditem, LAYOUT_DESGINCOURSESERVICESDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.desgin_course_services_item, LAYOUT_DESGINCOURSESERVICESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.desgin_course_teachers_item, LAYOUT_DESGINCOURSETEACHERSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_allcourses, LAYOUT_FRAGMENTALLCOURSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_allcourses_search, LAYOUT_FRAGMENTALLCOURSESSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_owl, LAYOUT_FRAGMENTBASEOWL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_buy, LAYOUT_FRAGMENTBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_in_line_course, LAYOUT_FRAGMENTINLINECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_course_detail_dialog_consult, LAYOUT_FRAGMENTLIVECOURSEDETAILDIALOGCONSULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_course_detail_dialog_server_list, LAYOUT_FRAGMENTLIVECOURSEDETAILDIALOGSERVERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_course_list, LAYOUT_FRAGMENTLIVECOURSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_detail_dialog, LAYOUT_FRAGMENTLIVEDETAILDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_study_center, LAYOUT_FRAGMENTSTUDYCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_study_center_item, LAYOUT_FRAGMENTSTUDYCENTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_userdetail, LAYOUT_FRAGMENTUSERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_userdetail_content, LAYOUT_FRAGMENTUSERDETAILCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_userdetail_head, LAYOUT_FRAGMENTUSERDETAILHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.in_line_course_list_item, LAYOUT_INLINECOURSELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_bar, LAYOUT_LAYOUTTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_course_content_layout, LAYOUT_LIVECOURSECONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_course_list_item, LAYOUT_LIVECOURSELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_course_list_item_layout, LAYOUT_LIVECOURSELISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.load_more_item, LAYOUT_LOADMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.load_more_pro_item, LAYOUT_LOADMOREPROITEM);
    // Maps to 55. This entry and the four above it (51 to 54) are the only ones routed to the
    // second group.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.study_center_content_layout, LAYOUT_STUDYCENTERCONTENTLAYOUT);
  }

  /**
   * Builds the binding for internal ids 1 to 50. For each id the view's tag must equal the exact
   * string layout/<layout name>_0. The literal is the receiver of equals, so a tag of any other
   * type or text fails the test and an IllegalArgumentException reports what was received. An id
   * with no case falls through the switch and yields null.
   */
  private ViewDataBinding createBindingFirstGroup(
      DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // Example: activity_about_us maps to 1, so a view tagged layout/activity_about_us_0 gets an
      // AgreementBindingImpl. A view tagged layout/activity_h5_0 passed with that same layout id
      // throws instead.
      case  LAYOUT_ACTIVITYABOUTUS: {
        if ("layout/activity_about_us_0".equals(tag)) {
          return new AgreementBindingImpl(component, view);
        }
        // The received tag is appended so that a mismatch between the layout id and the view's tag
        // can be read from the message.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYARTICLEDETAIL: {
        if ("layout/activity_article_detail_0".equals(tag)) {
          return new ArticleDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_article_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYARTICLELIST: {
        if ("layout/activity_article_list_0".equals(tag)) {
          return new ArticleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_article_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHORWEBVIEW: {
        if ("layout/activity_author_webview_0".equals(tag)) {
          return new AuthorWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_author_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHORIZATIONNOTICE: {
        if ("layout/activity_authorization_notice_0".equals(tag)) {
          return new AuthorizationNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_authorization_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBASEOWL: {
        if ("layout/activity_base_owl_0".equals(tag)) {
          return new BaseOwlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_base_owl is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOURSESCHEDULE: {
        if ("layout/activity_course_schedule_0".equals(tag)) {
          return new CourseScheduleItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYH5: {
        if ("layout/activity_h5_0".equals(tag)) {
          return new WebFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_h5 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVECALENDAR: {
        if ("layout/activity_live_calendar_0".equals(tag)) {
          return new LiveCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_calendar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVECOURSE: {
        if ("layout/activity_live_course_0".equals(tag)) {
          return new LiveCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVECOURSEDEATIL: {
        if ("layout/activity_live_course_deatil_0".equals(tag)) {
          return new LiveCourseDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_course_deatil is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEORDERPAY: {
        if ("layout/activity_live_order_pay_0".equals(tag)) {
          return new LiveOrderPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_order_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOBILELOGIN: {
        if ("layout/activity_mobile_login_0".equals(tag)) {
          return new MobileLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mobile_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERDETAIL: {
        if ("layout/activity_userdetail_0".equals(tag)) {
          return new ActivityUserdetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_userdetail is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTICLECOMMENTFRAGMENT: {
        if ("layout/article_comment_fragment_0".equals(tag)) {
          return new ArticleCommentFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for article_comment_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTICLECOMMENTLAYOUT: {
        if ("layout/article_comment_layout_0".equals(tag)) {
          return new CommentResponseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for article_comment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTICLECONTENTLAYOUT: {
        if ("layout/article_content_layout_0".equals(tag)) {
          return new ArticleContentRefreshBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for article_content_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTICLECOURSEFRAGMENT: {
        if ("layout/article_course_fragment_0".equals(tag)) {
          return new ArticleCourseFragmentFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for article_course_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTICLECOURSEITEMLAYOUT: {
        if ("layout/article_course_item_layout_0".equals(tag)) {
          return new ArticleCourseItemImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for article_course_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTICLELISTITEMCONTENTLAYOUT: {
        if ("layout/article_list_item_content_layout_0".equals(tag)) {
          return new ArticleListItemContentImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for article_list_item_content_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTICLELISTITEMTITLELAYOUT: {
        if ("layout/article_list_item_title_layout_0".equals(tag)) {
          return new ArticleListItemTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for article_list_item_title_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTICLELISTTAGITEM: {
        if ("layout/article_list_tag_item_0".equals(tag)) {
          return new ArticleListTagItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for article_list_tag_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ATYVODCOURSE: {
        if ("layout/aty_vod_course_0".equals(tag)) {
          return new AtyVodCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aty_vod_course is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTHORIZATIONDIALOG: {
        if ("layout/authorization_dialog_0".equals(tag)) {
          return new AuthorizationDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for authorization_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CALENDARITEMLAYOUT: {
        if ("layout/calendar_item_layout_0".equals(tag)) {
          return new CalendarItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for calendar_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONLOADINGDIALOG: {
        if ("layout/common_loading_dialog_0".equals(tag)) {
          return new LoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_loading_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_COUPONPAGERCONTENTLAYOUT: {
        if ("layout/coupon_pager_content_layout_0".equals(tag)) {
          return new CouponPagerContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_pager_content_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESCHEDULEITEMDIVIDERLAYOUT: {
        if ("layout/course_schedule_item_divider_layout_0".equals(tag)) {
          return new ChapterTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_schedule_item_divider_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESCHEDULEITEMLAYOUT: {
        if ("layout/course_schedule_item_layout_0".equals(tag)) {
          return new CourseScheduleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_schedule_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DESGINCOURSESERVICESDITEM: {
        if ("layout/desgin_course_services_ditem_0".equals(tag)) {
          return new DesignCourseServicesDItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for desgin_course_services_ditem is invalid. Received: " + tag);
      }
      case  LAYOUT_DESGINCOURSESERVICESITEM: {
        if ("layout/desgin_course_services_item_0".equals(tag)) {
          return new DesignCourseServicesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for desgin_course_services_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DESGINCOURSETEACHERSITEM: {
        if ("layout/desgin_course_teachers_item_0".equals(tag)) {
          return new TeacherCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for desgin_course_teachers_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALLCOURSES: {
        if ("layout/fragment_allcourses_0".equals(tag)) {
          return new AllCoursesSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_allcourses is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALLCOURSESSEARCH: {
        if ("layout/fragment_allcourses_search_0".equals(tag)) {
          return new CourseSearchIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_allcourses_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASEOWL: {
        if ("layout/fragment_base_owl_0".equals(tag)) {
          return new BaseOwlLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_owl is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBUY: {
        if ("layout/fragment_buy_0".equals(tag)) {
          return new BuyFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_buy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINLINECOURSE: {
        if ("layout/fragment_in_line_course_0".equals(tag)) {
          return new InLineCourseTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_in_line_course is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVECOURSEDETAILDIALOGCONSULT: {
        if ("layout/fragment_live_course_detail_dialog_consult_0".equals(tag)) {
          return new ConsultQrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_course_detail_dialog_consult is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVECOURSEDETAILDIALOGSERVERLIST: {
        if ("layout/fragment_live_course_detail_dialog_server_list_0".equals(tag)) {
          return new LiveCourseDetailServerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_course_detail_dialog_server_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVECOURSELIST: {
        if ("layout/fragment_live_course_list_0".equals(tag)) {
          return new LiveCourseListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_course_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVEDETAILDIALOG: {
        if ("layout/fragment_live_detail_dialog_0".equals(tag)) {
          return new LiveDetailDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_detail_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new LoginFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTUDYCENTER: {
        if ("layout/fragment_study_center_0".equals(tag)) {
          return new StudyCenterFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_study_center is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTUDYCENTERITEM: {
        if ("layout/fragment_study_center_item_0".equals(tag)) {
          return new StudyCenterItemFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_study_center_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERDETAIL: {
        if ("layout/fragment_userdetail_0".equals(tag)) {
          return new UserDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_userdetail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERDETAILCONTENT: {
        if ("layout/fragment_userdetail_content_0".equals(tag)) {
          return new UserDetailContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_userdetail_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERDETAILHEAD: {
        if ("layout/fragment_userdetail_head_0".equals(tag)) {
          return new UserProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_userdetail_head is invalid. Received: " + tag);
      }
      case  LAYOUT_INLINECOURSELISTITEM: {
        if ("layout/in_line_course_list_item_0".equals(tag)) {
          return new InLineCourseListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for in_line_course_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTITLEBAR: {
        if ("layout/layout_title_bar_0".equals(tag)) {
          return new LayoutTitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVECOURSECONTENTLAYOUT: {
        if ("layout/live_course_content_layout_0".equals(tag)) {
          return new LiveCourseContentLayoutBindingImpl(component, view);
        }
        // Id 50, the last case in this method. The next layout in order, live_course_list_item, is
        // handled by the second group.
        throw new IllegalArgumentException("The tag for live_course_content_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for ids with no case here. getDataBinder avoids this by sending only ids 1 to
    // 50 to this method.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 55, with the same exact-tag rule as the first group.
   * Any other id returns null.
   */
  private  ViewDataBinding createBindingSecondGroup(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch (internalId) {
      // Example: live_course_list_item maps to 51, and (51 - 1) / 50 = 1, so its binding is made
      // here rather than in the first group.
      case  LAYOUT_LIVECOURSELISTITEM: {
        if ("layout/live_course_list_item_0".equals(tag)) {
          return new LiveCourseListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_course_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVECOURSELISTITEMLAYOUT: {
        if ("layout/live_course_list_item_layout_0".equals(tag)) {
          return new CourseInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for live_course_list_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADMOREITEM: {
        if ("layout/load_more_item_0".equals(tag)) {
          return new LoadMoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for load_more_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADMOREPROITEM: {
        if ("layout/load_more_pro_item_0".equals(tag)) {
          return new LoadMoreProItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for load_more_pro_item is invalid. Received: " + tag);
      }
      // The highest id, 55, where (55 - 1) / 50 = 1. The view must carry the tag
      // layout/study_center_content_layout_0.
      case  LAYOUT_STUDYCENTERCONTENTLAYOUT: {
        if ("layout/study_center_content_layout_0".equals(tag)) {
          return new ProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_center_content_layout is invalid. Received: " + tag);
      }
    }
    // Ids 1 to 50 would reach this line, so calling this method with a first-group id builds no
    // binding.
    return null;
  }

  /**
   * Entry point for a single root view. The layout id is translated first, and the tag is read
   * only for known layouts, so an unknown layout returns null without touching the view. The group
   * method is then chosen from the internal id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id comes back as 0 from SparseIntArray.get, and the next check treats 0
    // as not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag carries the layout name and variant, which the group methods compare against their
      // literals.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag fails with RuntimeException before any group method runs. A wrong but
        // present tag is reported later by the group methods as IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per method
      switch((localizedLayoutId - 1) / 50) {
        // Internal ids 1 to 50 give (id - 1) / 50 = 0. The minus one keeps 50 in this group
        // instead of moving it to the next.
        case 0: {
          return createBindingFirstGroup(component, view, localizedLayoutId, tag);
        }
        // Internal ids 51 to 100 give 1, though only 51 to 55 are defined. An id above 100 would
        // match neither case and end at the null return.
        case 1: {
          return createBindingSecondGroup(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layouts missing from the lookup table and for any group index other than 0 or 1.
    return null;
  }

  /**
   * Variant for a layout whose root is an array of views. A null or empty array returns null. For
   * a known layout only the first view's tag is read, and a null tag throws RuntimeException.
   * Every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is indexed, which would otherwise throw on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Also the result for unknown layouts and for known ones whose first view has a tag.
    return null;
  }

  /**
   * Reverse lookup from a tag string such as layout/fragment_login_0 to its R.layout id. A null
   * tag returns 0 at once, without loading the holder class.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first call loads LayoutTagHolder and runs its static block, so the 55 entries are built
    // only when a tag is first looked up.
    Integer tmpVal = LayoutTagHolder.tagToLayoutId.get(tag);
    // An unknown tag, for example one ending in _1, finds no entry and yields 0, the same value as
    // a null tag. The ternary avoids unboxing a null Integer, which would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding key into its property name through BindingKeyHolder. An id with no
   * entry gives null from SparseArray.get rather than an exception. For example, 6 gives data and
   * 33 gives viewModel.
   */
  @Override
  public String convertBrIdToString(int id) {
    return BindingKeyHolder.keyNames.get(id);
  }

  /**
   * Returns the mappers this one depends on. The list holds exactly one, the base adapters mapper
   * from the data binding library, so the runtime can also resolve layouts and keys defined there.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized to 1 because exactly one dependency is added. A new list and a new mapper instance are
    // created on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the tag-to-layout table in its own nested class. Under Java's class initialization
   * rules, the table is then filled on its first use by getLayoutId rather than when
   * DataBinderMapperImpl loads.
   */
  private static class LayoutTagHolder {
    /**
     * Keys are the same root view tags that the group methods compare against. Each value must be
     * the resource that INTERNAL_LAYOUT_ID_LOOKUP maps to the matching constant, or getLayoutId
     * and getDataBinder would disagree about a layout.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(55);

    static {
      // Every tag has the form layout/<resource name>_0, the same strings written into the group
      // methods. Changing one without the other breaks either getLayoutId or getDataBinder for
      // that layout.
      tagToLayoutId.put("layout/activity_about_us_0", R.layout.activity_about_us);
      tagToLayoutId.put("layout/activity_article_detail_0", R.layout.activity_article_detail);
      tagToLayoutId.put("layout/activity_article_list_0", R.layout.activity_article_list);
      tagToLayoutId.put("layout/activity_author_webview_0", R.layout.activity_author_webview);
      tagToLayoutId.put("layout/activity_authorization_notice_0", R.layout.activity_authorization_notice);
      tagToLayoutId.put("layout/activity_base_owl_0", R.layout.activity_base_owl);
      tagToLayoutId.put("layout/activity_course_schedule_0", R.layout.activity_course_schedule);
      tagToLayoutId.put("layout/activity_h5_0", R.layout.activity_h5);
      tagToLayoutId.put("layout/activity_live_calendar_0", R.layout.activity_live_calendar);
      tagToLayoutId.put("layout/activity_live_course_0", R.layout.activity_live_course);
      tagToLayoutId.put("layout/activity_live_course_deatil_0", R.layout.activity_live_course_deatil);
      tagToLayoutId.put("layout/activity_live_order_pay_0", R.layout.activity_live_order_pay);
      tagToLayoutId.put("layout/activity_mobile_login_0", R.layout.activity_mobile_login);
      tagToLayoutId.put("layout/activity_userdetail_0", R.layout.activity_userdetail);
      tagToLayoutId.put("layout/article_comment_fragment_0", R.layout.article_comment_fragment);
      tagToLayoutId.put("layout/article_comment_layout_0", R.layout.article_comment_layout);
      tagToLayoutId.put("layout/article_content_layout_0", R.layout.article_content_layout);
      tagToLayoutId.put("layout/article_course_fragment_0", R.layout.article_course_fragment);
      tagToLayoutId.put("layout/article_course_item_layout_0", R.layout.article_course_item_layout);
      tagToLayoutId.put("layout/article_list_item_content_layout_0", R.layout.article_list_item_content_layout);
      tagToLayoutId.put("layout/article_list_item_title_layout_0", R.layout.article_list_item_title_layout);
      tagToLayoutId.put("layout/article_list_tag_item_0", R.layout.article_list_tag_item);
      tagToLayoutId.put("layout/aty_vod_course_0", R.layout.aty_vod_course);
      tagToLayoutId.put("layout/authorization_dialog_0", R.layout.authorization_dialog);
      tagToLayoutId.put("layout/calendar_item_layout_0", R.layout.calendar_item_layout);
      tagToLayoutId.put("layout/common_loading_dialog_0", R.layout.common_loading_dialog);
      tagToLayoutId.put("layout/coupon_pager_content_layout_0", R.layout.coupon_pager_content_layout);
      tagToLayoutId.put("layout/course_schedule_item_divider_layout_0", R.layout.course_schedule_item_divider_layout);
      tagToLayoutId.put("layout/course_schedule_item_layout_0", R.layout.course_schedule_item_layout);
      tagToLayoutId.put("layout/desgin_course_services_ditem_0", R.layout.desgin_course_services_ditem);
      tagToLayoutId.put("layout/desgin_course_services_item_0", R.layout.desgin_course_services_item);
      tagToLayoutId.put("layout/desgin_course_teachers_item_0", R.layout.desgin_course_teachers_item);
      tagToLayoutId.put("layout/fragment_allcourses_0", R.layout.fragment_allcourses);
      tagToLayoutId.put("layout/fragment_allcourses_search_0", R.layout.fragment_allcourses_search);
      tagToLayoutId.put("layout/fragment_base_owl_0", R.layout.fragment_base_owl);
      tagToLayoutId.put("layout/fragment_buy_0", R.layout.fragment_buy);
      tagToLayoutId.put("layout/fragment_in_line_course_0", R.layout.fragment_in_line_course);
      tagToLayoutId.put("layout/fragment_live_course_detail_dialog_consult_0", R.layout.fragment_live_course_detail_dialog_consult);
      tagToLayoutId.put("layout/fragment_live_course_detail_dialog_server_list_0", R.layout.fragment_live_course_detail_dialog_server_list);
      tagToLayoutId.put("layout/fragment_live_course_list_0", R.layout.fragment_live_course_list);
      tagToLayoutId.put("layout/fragment_live_detail_dialog_0", R.layout.fragment_live_detail_dialog);
      tagToLayoutId.put("layout/fragment_login_0", R.layout.fragment_login);
      tagToLayoutId.put("layout/fragment_study_center_0", R.layout.fragment_study_center);
      tagToLayoutId.put("layout/fragment_study_center_item_0", R.layout.fragment_study_center_item);
      tagToLayoutId.put("layout/fragment_userdetail_0", R.layout.fragment_userdetail);
      tagToLayoutId.put("layout/fragment_userdetail_content_0", R.layout.fragment_userdetail_content);
      tagToLayoutId.put("layout/fragment_userdetail_head_0", R.layout.fragment_userdetail_head);
      tagToLayoutId.put("layout/in_line_course_list_item_0", R.layout.in_line_course_list_item);
      tagToLayoutId.put("layout/layout_title_bar_0", R.layout.layout_title_bar);
      tagToLayoutId.put("layout/live_course_content_layout_0", R.layout.live_course_content_layout);
      tagToLayoutId.put("layout/live_course_list_item_0", R.layout.live_course_list_item);
      tagToLayoutId.put("layout/live_course_list_item_layout_0", R.layout.live_course_list_item_layout);
      tagToLayoutId.put("layout/load_more_item_0", R.layout.load_more_item);
      tagToLayoutId.put("layout/load_more_pro_item_0", R.layout.load_more_pro_item);
      // Last of the 55 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP, in the same
      // order.
      tagToLayoutId.put("layout/study_center_content_layout_0", R.layout.study_center_content_layout);
    }
  }

  /**
   * Numeric binding keys and their property names. Like LayoutTagHolder, this table is filled
   * lazily, here on the first convertBrIdToString call.
   */
  private static class BindingKeyHolder {
    /**
     * Capacity 35 covers the 34 keys, 0 through 33, that are put below.
     */
    static final SparseArray<String> keyNames = new SparseArray<String>(35);

    static {
      // Key 0, _all, is the data binding library's name for all properties at once.
      // convertBrIdToString returns it as it stands for id 0.
      keyNames.put(0, "_all");
      keyNames.put(1, "studyTime");
      keyNames.put(2, "onClick");
      keyNames.put(3, "isShowAddress");
      keyNames.put(4, "onFocusChangeListener");
      keyNames.put(5, "activity");
      // Example: convertBrIdToString(6) looks up this entry and returns data.
      keyNames.put(6, "data");
      keyNames.put(7, "hasMore");
      keyNames.put(8, "readCount");
      keyNames.put(9, "content");
      keyNames.put(10, "photoUrl");
      keyNames.put(11, "hasAddressInfo");
      keyNames.put(12, "liveCourseViewListener");
      keyNames.put(13, "clickListener");
      keyNames.put(14, "info");
      keyNames.put(15, "addressInfo");
      keyNames.put(16, "pickCount");
      keyNames.put(17, "articleTitle");
      keyNames.put(18, "adapter");
      keyNames.put(19, "isLiveCategoryChecked");
      keyNames.put(20, "photo");
      keyNames.put(21, "dateInfo");
      keyNames.put(22, "onClickListener");
      keyNames.put(23, "commentListNotice");
      keyNames.put(24, "productInfo");
      keyNames.put(25, "isLoading");
      keyNames.put(26, "articleAuthorInfo");
      keyNames.put(27, "isShowLiveCalendar");
      keyNames.put(28, "hasAgreeAgreement");
      keyNames.put(29, "layoutManager");
      keyNames.put(30, "studyCourseCount");
      keyNames.put(31, "isShowContentList");
      keyNames.put(32, "name");
      // The highest key, 33. Any larger id, and any negative one, has no name and gives null.
      keyNames.put(33, "viewModel");
    }
  }
}
