/*
 * Attaches the screen's LiveCourseViewListener to eighteen views of the live course detail layout.
 * The constructor collects the layout's views into a 78-slot array: slots 0 to 18 come from the
 * views the layout marks for binding, and slots 19 to 77 come from the ids in sViewsWithIds. It
 * hands most of these views to the superclass, clears their tags and schedules a first bind.
 * Setting the listener marks a dirty bit and requests a rebind; executeBindings then wraps the
 * listener in two reusable OnClickListener stubs and assigns them to the views. The dirty flags
 * are the only shared mutable state, and they are read and cleared under the object's lock.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;

/**
 * Extends LiveCourseDetailBinding, whose constructor receives the views and which declares the
 * listener field that setListener writes and executeBindings reads.
 */
public class LiveCourseDetailBindingImpl extends LiveCourseDetailBinding  {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; for example R.id.titlebar goes to slot 47,
     * which the constructor casts to TitleBar. Slots start at 19 because slots 0 to 18 hold the
     * root and the views marked for binding.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bottomLayout, 19);
        sViewsWithIds.put(R.id.space_line, 20);
        sViewsWithIds.put(R.id.view_center_line, 21);
        sViewsWithIds.put(R.id.rel_price, 22);
        sViewsWithIds.put(R.id.disCountPriceUnit, 23);
        sViewsWithIds.put(R.id.disCountPrice, 24);
        sViewsWithIds.put(R.id.price, 25);
        sViewsWithIds.put(R.id.tv_free_course_tip, 26);
        sViewsWithIds.put(R.id.scrollView, 27);
        sViewsWithIds.put(R.id.pictureRotaryView, 28);
        sViewsWithIds.put(R.id.courseInfoLayout, 29);
        sViewsWithIds.put(R.id.subject_name, 30);
        sViewsWithIds.put(R.id.course_name, 31);
        sViewsWithIds.put(R.id.openTime, 32);
        sViewsWithIds.put(R.id.serviceLayout, 33);
        sViewsWithIds.put(R.id.serviceListLayout, 34);
        sViewsWithIds.put(R.id.teacherLayout, 35);
        sViewsWithIds.put(R.id.teacherListLayout, 36);
        sViewsWithIds.put(R.id.chapterLayout, 37);
        sViewsWithIds.put(R.id.chapterMaster, 38);
        sViewsWithIds.put(R.id.chapterMasterCount, 39);
        sViewsWithIds.put(R.id.chapterListLayout, 40);
        sViewsWithIds.put(R.id.rel_look_chapters, 41);
        sViewsWithIds.put(R.id.lookChapters, 42);
        sViewsWithIds.put(R.id.ivLookChaptersArrowRight, 43);
        sViewsWithIds.put(R.id.introduceLayout, 44);
        sViewsWithIds.put(R.id.introduceListLayout, 45);
        sViewsWithIds.put(R.id.layout_empty, 46);
        sViewsWithIds.put(R.id.titlebar, 47);
        sViewsWithIds.put(R.id.avatar, 48);
        sViewsWithIds.put(R.id.title, 49);
        sViewsWithIds.put(R.id.navigationLayout, 50);
        sViewsWithIds.put(R.id.tv_nav2, 51);
        sViewsWithIds.put(R.id.view_line_nav2, 52);
        sViewsWithIds.put(R.id.tv_nav1, 53);
        sViewsWithIds.put(R.id.view_line_nav1, 54);
        sViewsWithIds.put(R.id.tv_nav3, 55);
        sViewsWithIds.put(R.id.view_line_nav3, 56);
        sViewsWithIds.put(R.id.ly_consult, 57);
        sViewsWithIds.put(R.id.iv_consult, 58);
        sViewsWithIds.put(R.id.view_line_play_try_tip, 59);
        sViewsWithIds.put(R.id.tv_play_try_tip2, 60);
        sViewsWithIds.put(R.id.view_line_course_tip, 61);
        sViewsWithIds.put(R.id.ly_course_tip, 62);
        sViewsWithIds.put(R.id.tv_course_tip_status, 63);
        sViewsWithIds.put(R.id.tv_course_tip_free, 64);
        sViewsWithIds.put(R.id.tv_course_tip_name, 65);
        sViewsWithIds.put(R.id.tv_course_tip_action, 66);
        sViewsWithIds.put(R.id.iv_course_tip_arrow_right, 67);
        sViewsWithIds.put(R.id.chatperDListTitle, 68);
        sViewsWithIds.put(R.id.chatperDListLayout, 69);
        sViewsWithIds.put(R.id.signUpSuccessDialogChild, 70);
        sViewsWithIds.put(R.id.rel_icon, 71);
        sViewsWithIds.put(R.id.tv_tip1, 72);
        sViewsWithIds.put(R.id.tv_tip2, 73);
        sViewsWithIds.put(R.id.signUpSuccessLayoutScrollView, 74);
        sViewsWithIds.put(R.id.signUpSuccessDialogChapterList, 75);
        sViewsWithIds.put(R.id.signUpSuccessLayoutScrollView2, 76);
        sViewsWithIds.put(R.id.signUpSuccessDialogChapterList2, 77);
    }
    // views
    private final RelativeLayout rootLayout;
    /**
     * The root and clickableLayout (slots 0 and 17) are kept here because the superclass
     * constructor does not take them, and clickableLayout still needs a click listener in
     * executeBindings.
     */
    private final RelativeLayout clickableLayout;
    // listeners
    private CourseClickListener clickListener;
    /**
     * Both stubs are created on the first bind that has a listener and are reused afterwards, so a
     * rebind only swaps the listener they wrap.
     */
    private CourseBuyClickListener buyListener;

    /**
     * Bit 0x1 marks a changed listener and bit 0x2 a full invalidate; invalidateAll at the end of
     * the constructor overwrites the initial -1 with 0x2.
     */
    private long mDirtyFlags = -1L;

    public LiveCourseDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 78 is the size of the bindings array: slot 0 up to the highest slot in sViewsWithIds,
        // 77.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 78, sIncludes, sViewsWithIds));
    }

    private LiveCourseDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order exactly, or the wrong
        // view is passed or a ClassCastException is thrown; the local field count of 0 means no
        // observable fields are tracked, which matches onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[48]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.TextView) bindings[68]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[42]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.TextView) bindings[32]
            , (com.edu.owlclass.mobile.business.home.live.course.view.PictureRotaryView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[71]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[22]
            , (com.edu.owlclass.mobile.business.home.live.course.view.ObservableScrollView) bindings[27]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.LinearLayout) bindings[77]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.ScrollView) bindings[74]
            , (android.widget.ScrollView) bindings[76]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[49]
            , (com.edu.owlclass.mobile.widget.TitleBar) bindings[47]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[73]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[61]
            , (android.view.View) bindings[54]
            , (android.view.View) bindings[52]
            , (android.view.View) bindings[56]
            , (android.view.View) bindings[59]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views, so
        // later tag use on them starts from null.
        this.relativeLayout7.setTag(null);
        this.relativeLayout8.setTag(null);
        this.freeTipLayout.setTag(null);
        this.imageView6.setTag(null);
        this.imageView7.setTag(null);
        this.imageView8.setTag(null);
        this.imageView2.setTag(null);
        this.relativeLayout6.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickableLayout = (android.widget.RelativeLayout) bindings[17];
        this.clickableLayout.setTag(null);
        this.frameLayout.setTag(null);
        this.relativeLayout3.setTag(null);
        this.textView24.setTag(null);
        this.textView13.setTag(null);
        this.relativeLayout2.setTag(null);
        this.relativeLayout12.setTag(null);
        this.textView1.setTag(null);
        this.textView9.setTag(null);
        this.textView2.setTag(null);
        // setRootTag links this binding to the root view so a later lookup on that view finds it;
        // invalidateAll then schedules the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the flags instead of ORing into them, which is enough
                // because 0x2 alone passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        // The bind is deferred rather than done here, so several changes in a row lead to a single
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x2 left by the constructor, counts as pending until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true only for BR.liveCourseViewListener; any other id leaves the binding
        // untouched and returns false, and an object of the wrong type for that id throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        // 12 is the id of the listener variable
        if (BR.liveCourseViewListener == variableId) {
            setListener((com.edu.owlclass.mobile.business.home.live.course.LiveCourseDetailActivity.LiveCourseViewListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(com.edu.owlclass.mobile.business.home.live.course.LiveCourseDetailActivity.LiveCourseViewListener Listener) {
        // The field is stored before the dirty bit is set, so the next executeBindings reads the
        // new value; null is accepted and later removes the click listeners.
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told the variable changed, then a rebind is scheduled so
        // the views pick up the new listener.
        notifyPropertyChanged(BR.liveCourseViewListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setListener that arrives during
            // binding sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is read once into a local, so every view in this pass gets the same
        // instance.
        com.edu.owlclass.mobile.business.home.live.course.LiveCourseDetailActivity.LiveCourseViewListener listener = this.listener;
        CourseBuyClickListener listenerBuyAndCallInvoke = null;
        CourseClickListener listenerAndroidViewViewOnClickListener = null;

        // Worked example: right after construction the flags are 0x2, and 0x2 & 0x3 is non-zero,
        // so the views receive null listeners because none is set yet; a later setListener(l) sets
        // 0x1, and the next pass wraps l.
        if ((dirtyFlags & 0x3L) != 0) {



                // When listener is null both locals stay null, so the views below lose their click
                // listeners and the stubs are neither created nor updated.
                if (listener != null) {
                    // read listener::buy and listener
                    listenerBuyAndCallInvoke = (((buyListener == null) ? (buyListener = new CourseBuyClickListener()) : buyListener).setListener(listener));
                    // read listener
                    listenerAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new CourseClickListener()) : clickListener).setListener(listener));
                }
        }
        // Uses the same mask, so all eighteen views are reassigned together whenever either bit is
        // set.
        if ((dirtyFlags & 0x3L) != 0) {

            this.imageView6.setOnClickListener(listenerAndroidViewViewOnClickListener);
            this.imageView7.setOnClickListener(listenerAndroidViewViewOnClickListener);
            this.imageView8.setOnClickListener(listenerAndroidViewViewOnClickListener);
            this.imageView2.setOnClickListener(listenerAndroidViewViewOnClickListener);
            this.frameLayout.setOnClickListener(listenerAndroidViewViewOnClickListener);
            this.textView24.setOnClickListener(listenerAndroidViewViewOnClickListener);
            this.relativeLayout2.setOnClickListener(listenerAndroidViewViewOnClickListener);
            // The sign-up views (textView1, textView9) go through CourseBuyClickListener to onClick too.
            this.textView1.setOnClickListener(listenerBuyAndCallInvoke);
            this.relativeLayout8.setOnClickListener(listenerAndroidViewViewOnClickListener);
            this.textView9.setOnClickListener(listenerBuyAndCallInvoke);
            this.relativeLayout6.setOnClickListener(listenerAndroidViewViewOnClickListener);
            this.textView2.setOnClickListener(listenerAndroidViewViewOnClickListener);
            this.textView13.setOnClickListener(listenerAndroidViewViewOnClickListener);
            this.relativeLayout12.setOnClickListener(listenerAndroidViewViewOnClickListener);
            this.relativeLayout7.setOnClickListener(listenerAndroidViewViewOnClickListener);
            this.freeTipLayout.setOnClickListener(listenerAndroidViewViewOnClickListener);
            this.clickableLayout.setOnClickListener(listenerAndroidViewViewOnClickListener);
            this.relativeLayout3.setOnClickListener(listenerAndroidViewViewOnClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: there are no observable local fields, so no field change can mark this
        // binding dirty.
        return false;
    }
    // Listener Stub Implementations
    public static class CourseClickListener implements android.view.View.OnClickListener{
        private com.edu.owlclass.mobile.business.home.live.course.LiveCourseDetailActivity.LiveCourseViewListener value;
        /**
         * Returns null for a null value, so the caller assigns null to the views rather than a
         * stub with nothing to forward to; for a non-null value it returns this same reused
         * instance.
         */
        public CourseClickListener setListener(com.edu.owlclass.mobile.business.home.live.course.LiveCourseDetailActivity.LiveCourseViewListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // A view holds this stub only after setListener returned it for a non-null value, so
            // value is set whenever a click arrives here.
            this.value.onClick(arg0); 
        }
    }
    /**
     * Same pattern as CourseClickListener; the listener has no separate buy handler, so it forwards to onClick.
     */
    public static class CourseBuyClickListener implements android.view.View.OnClickListener{
        private com.edu.owlclass.mobile.business.home.live.course.LiveCourseDetailActivity.LiveCourseViewListener value;
        public CourseBuyClickListener setListener(com.edu.owlclass.mobile.business.home.live.course.LiveCourseDetailActivity.LiveCourseViewListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Sign-up clicks reach the same onClick method as the other views, so a handler that
            // must tell them apart has to check the view it receives.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
