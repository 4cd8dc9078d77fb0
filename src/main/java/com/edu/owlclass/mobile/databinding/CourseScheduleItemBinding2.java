/*
 * Binds one course schedule layout to a CourseScheduleViewModel, a ListAdapter and a click
 * listener. Setters and the fourteen LiveData change callbacks only set bits in mDirtyFlags and
 * ask for a rebind. executeBindings() later takes and clears those bits, then re-reads and
 * re-subscribes each LiveData whose own bit, the view-model bit or the full-refresh bit is set. It
 * then pushes the values into the views' text, visibility, image, progress and adapter properties.
 * Bits 0x1 to 0x2000 belong to observed slots 0 to 13 in order, 0x4000 to the adapter, 0x8000 to
 * the click listener, 0x10000 to the view model and 0x20000 to a full refresh.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.adapter.ListAdapter;
import com.edu.owlclass.mobile.business.course_schedule.CourseScheduleViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Keeps the superclass's view fields and adds eight views held only here. Every method that reads
 * or writes mDirtyFlags does so inside synchronized(this). The three variable fields are assigned
 * just before that lock is taken.
 */
public class CourseScheduleItemBinding2 extends CourseScheduleBinding  {

    /**
     * There are no included layouts, so mapBindings resolves only views of this layout itself.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding tag are found through this map and land in slots 19 to
     * 23 of the bindings array. Tagged views fill slots 0 to 18 from their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.teacher_tag_name, 19);
        sViewsWithIds.put(R.id.space_line, 20);
        sViewsWithIds.put(R.id.chapter_container, 21);
        sViewsWithIds.put(R.id.divider_line_2, 22);
        sViewsWithIds.put(R.id.divider_line_1, 23);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView chapterText;
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    private final TextView progressText;
    @NonNull
    private final TextView chapterCountText;
    @NonNull
    private final TextView titleText3;
    @NonNull
    private final TextView timeText2;
    @NonNull
    private final TextView statusText2;

    /**
     * mapBindings walks root once and fills a 24-entry array with one slot per view. The private
     * constructor then casts each slot to the type expected at that position.
     */
    public CourseScheduleItemBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private CourseScheduleItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 passed here is the number of observed local fields and must match case 0 to 13 in
        // onFieldChange(int, Object, int). Argument order must follow the superclass constructor exactly,
        // because each slot is cast to that position's view type.
        super(bindingComponent, root, 14
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[21]
            , (TextView) bindings[2]
            , (View) bindings[23]
            , (View) bindings[22]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[18]
            , (CircleImageView) bindings[7]
            , (TextView) bindings[8]
            , (View) bindings[20]
            , (TextView) bindings[1]
            , (CircleImageView) bindings[5]
            , (TextView) bindings[19]
            );
        // Each view found through its binding tag has that tag cleared once it is stored, so the
        // tag no longer carries the binding marker.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.weekContainer.setTag(null);
        this.emptyText.setTag(null);
        this.timeText.setTag(null);
        // Slot 0 is the layout root. Slots 0, 6, 9, 10 to 13 and 15 go to private fields of this
        // class, and the other slots were handed to the superclass above.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.chapterText = (TextView) bindings[10];
        this.chapterText.setTag(null);
        this.progressBar = (ProgressBar) bindings[11];
        this.progressBar.setTag(null);
        this.progressText = (TextView) bindings[12];
        this.progressText.setTag(null);
        this.chapterCountText = (TextView) bindings[13];
        this.chapterCountText.setTag(null);
        this.titleText3 = (TextView) bindings[15];
        this.titleText3.setTag(null);
        this.timeText2 = (TextView) bindings[6];
        this.timeText2.setTag(null);
        this.statusText2 = (TextView) bindings[9];
        this.statusText2.setTag(null);
        this.teacherText.setTag(null);
        this.courseList.setTag(null);
        this.teacherAvatar.setTag(null);
        this.locationText.setTag(null);
        this.nameText.setTag(null);
        this.avatarImage.setTag(null);
        // Everything must be assigned before invalidateAll() runs, because it marks the binding fully dirty
        // and the next pass touches every field.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The pending bits are replaced, not ORed, with 0x20000. Every mask tested in
                // executeBindings() contains that bit, so the next pass re-reads every value and
                // rewrites every bound view property.
                mDirtyFlags = 0x20000L;
        }
        // requestRebind() only asks for a binding pass, so the views change when executeBindings()
        // runs, not here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This reports true while any bit is set, including the full-refresh bit left by invalidateAll()
            // before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than the three handled below, which tells the caller this
        // layout has no such variable. A value of the wrong type for a known id fails its cast
        // with ClassCastException.
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setDataModel((ListAdapter) variable);
        }
        else if (BR.onClickListener == variableId) {
            setClickHandler((View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CourseScheduleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataModel(@Nullable ListAdapter dataModel) {
        this.dataModel = dataModel;
        synchronized(this) {
            // Bit 0x4000 is tested only by mask 0x24000. A new adapter therefore just replaces
            // courseList's adapter, and no LiveData is re-read or re-subscribed.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            // Bit 0x8000 is tested only by mask 0x28000. A new listener therefore re-attaches to
            // subtitleText alone and leaves every LiveData slot as it is.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable CourseScheduleViewModel viewModel) {
        // Null is accepted. The next pass then clears every subscription slot and treats each
        // value as null, false or 0.
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x10000 is part of every mask 0x3xxxx in executeBindings(), so a new view model re-reads and
            // re-subscribes to all 14 observables.
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index used when subscribing in executeBindings(), via updateLiveDataRegistration(0..13, ...). Changing an
        // index in one place without the other would route a change to the wrong dirty bit. An
        // unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeChapterVisible((android.arch.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeTitle((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeTeacher((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeStatus((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeProgress((android.arch.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeAvatar((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeSubtitle((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeDividerVisible((android.arch.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeTime((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
            case 9 :
                return onChangeRoom((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
            case 10 :
                return onChangeCourseName((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
            case 11 :
                return onChangeChapterCount((android.arch.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 12 :
                return onChangeDescription((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
            case 13 :
                return onChangeTeacherName((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange method follows one pattern: only fieldId 0 counts as a change, so it ORs in
     * its own bit (slot n gives 1 << n) and returns true. Any other fieldId leaves the flags alone
     * and returns false, and the LiveData parameter itself is never read. Slot 0 holds
     * viewModel.isBought, and bit 0x1 drives weekContainer's visibility.
     */
    private boolean onChangeChapterVisible(android.arch.lifecycle.MutableLiveData<Boolean> ChapterVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is subscribed to viewModel.tutorName, and bit 0x2 ends up as statusText2's text.
     */
    private boolean onChangeTitle(android.arch.lifecycle.MutableLiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is subscribed to viewModel.title, and bit 0x4 ends up as nameText's text.
     */
    private boolean onChangeTeacher(android.arch.lifecycle.MutableLiveData<String> Teacher, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is subscribed to viewModel.finalPrice, and bit 0x8 ends up as titleText3's text.
     */
    private boolean onChangeStatus(android.arch.lifecycle.MutableLiveData<String> Status, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is subscribed to viewModel.learnCount. Bit 0x10 updates progressBar's progress and
     * progressText together.
     */
    private boolean onChangeProgress(android.arch.lifecycle.MutableLiveData<Integer> Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is subscribed to viewModel.lecturerPhoto, and bit 0x20 reloads avatarImage through
     * ImageBindings.loadImage.
     */
    private boolean onChangeAvatar(android.arch.lifecycle.MutableLiveData<String> Avatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is subscribed to viewModel.tutorPhoto, and bit 0x40 reloads teacherAvatar through
     * ImageBindings.loadImage.
     */
    private boolean onChangeSubtitle(android.arch.lifecycle.MutableLiveData<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is subscribed to viewModel.hasTutor. Bit 0x80 sets the visibility of statusText2,
     * teacherAvatar and locationText at once.
     */
    private boolean onChangeDividerVisible(android.arch.lifecycle.MutableLiveData<Boolean> DividerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 is subscribed to viewModel.openTime, and bit 0x100 ends up as teacherText's text.
     */
    private boolean onChangeTime(android.arch.lifecycle.MutableLiveData<String> Time, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 is subscribed to viewModel.lecturerName, and bit 0x200 ends up as timeText2's text.
     */
    private boolean onChangeRoom(android.arch.lifecycle.MutableLiveData<String> Room, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 is subscribed to viewModel.subject, and bit 0x400 ends up as emptyText's text.
     */
    private boolean onChangeCourseName(android.arch.lifecycle.MutableLiveData<String> CourseName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 is subscribed to viewModel.chapterCount. Bit 0x800 rewrites chapterText,
     * progressBar's maximum and chapterCountText together.
     */
    private boolean onChangeChapterCount(android.arch.lifecycle.MutableLiveData<Integer> ChapterCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 is subscribed to viewModel.originalPrice, and bit 0x1000 re-runs the price
     * formatting on titleText.
     */
    private boolean onChangeDescription(android.arch.lifecycle.MutableLiveData<String> Description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 is subscribed to viewModel.chapterTitle, and bit 0x2000 ends up as timeText's text.
     */
    private boolean onChangeTeacherName(android.arch.lifecycle.MutableLiveData<String> TeacherName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and the reset happen under one lock. A change that arrives while the views
        // are being written therefore sets a fresh bit and gets its own pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, false or 0. When a read block's mask is clear, its locals keep
        // these defaults, but the write block below uses the same mask and is skipped too, so no
        // view receives a default by accident.
        boolean ChapterVisibleGetValue = false;
        java.lang.String TitleGetValue = null;
        java.lang.String TeacherGetValue = null;
        java.lang.String StatusGetValue = null;
        ListAdapter dataModel = this.dataModel;
        java.lang.String AvatarGetValue = null;
        java.lang.String SubtitleGetValue = null;
        java.lang.String ProgressGetValue_toString = null;
        int ChapterVisibleViewGONEViewVISIBLE = 0;
        java.lang.String TimeGetValue = null;
        java.lang.String RoomGetValue = null;
        android.view.View.OnClickListener clickHandler = this.clickHandler;
        java.lang.String CourseNameGetValue = null;
        java.lang.Integer ChapterCountGetValue = null;
        int ChapterCountGetValue_int = 0;
        java.lang.String ChapterCountGetValue_toString = null;
        java.lang.String ChapterFormatText = null;
        java.lang.String DescriptionGetValue = null;
        com.edu.owlclass.mobile.business.course_schedule.CourseScheduleViewModel viewModel = this.viewModel;
        java.lang.String TeacherNameGetValue = null;
        int ProgressGetValue = 0;
        boolean DividerVisibleGetValue = false;
        int DividerVisibleViewVISIBLEViewGONE = 0;

        // Guards all fourteen LiveData reads. A pass caused only by the adapter or the listener
        // (bits 0x4000, 0x8000) skips them.
        if ((dirtyFlags & 0x33fffL) != 0) {


            // Example: isBought true gives View.GONE for weekContainer. False, a null value or a
            // null view model gives View.VISIBLE, because safeUnbox turns null into false.
            if ((dirtyFlags & 0x30001L) != 0) {

                    // read viewModel.isBought
                    android.arch.lifecycle.MutableLiveData<Boolean> ChapterVisible = null;
                    if (viewModel != null) {
                        ChapterVisible = viewModel.isBought;
                    }
                    // The slot is re-pointed on every pass through its block. After a view model
                    // is replaced, the old LiveData no longer drives this view and the new one is
                    // observed. A null view model leaves the slot with nothing to observe; the
                    // same holds for slots 1 to 13 below.
                    updateLiveDataRegistration(0, ChapterVisible);


                    // read viewModel.isBought.getValue()
                    ChapterVisibleGetValue = safeUnbox(ChapterVisible != null ? ChapterVisible.getValue() : null);
                if((dirtyFlags & 0x30001L) != 0) {
                    if(ChapterVisibleGetValue) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read viewModel.isBought.getValue() ? View.GONE : View.VISIBLE
                    ChapterVisibleViewGONEViewVISIBLE = ChapterVisibleGetValue ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x30002L) != 0) {

                    // read viewModel.tutorName
                    android.arch.lifecycle.MutableLiveData<String> Title = null;
                    if (viewModel != null) {
                        Title = viewModel.tutorName;
                    }
                    updateLiveDataRegistration(1, Title);


                    if (Title != null) {
                        // read viewModel.tutorName.getValue()
                        TitleGetValue = Title.getValue();
                    }
            }
            if ((dirtyFlags & 0x30004L) != 0) {

                    // read viewModel.title
                    android.arch.lifecycle.MutableLiveData<String> Teacher = null;
                    if (viewModel != null) {
                        Teacher = viewModel.title;
                    }
                    updateLiveDataRegistration(2, Teacher);


                    if (Teacher != null) {
                        // read viewModel.title.getValue()
                        TeacherGetValue = Teacher.getValue();
                    }
            }
            if ((dirtyFlags & 0x30008L) != 0) {

                    // read viewModel.finalPrice
                    android.arch.lifecycle.MutableLiveData<String> Status = null;
                    if (viewModel != null) {
                        Status = viewModel.finalPrice;
                    }
                    updateLiveDataRegistration(3, Status);


                    if (Status != null) {
                        // read viewModel.finalPrice.getValue()
                        StatusGetValue = Status.getValue();
                    }
            }
            // Example: learnCount 7 gives progress 7 and progressText "7". A null value or null
            // view model gives 0 and "0".
            if ((dirtyFlags & 0x30010L) != 0) {

                    // read viewModel.learnCount
                    android.arch.lifecycle.MutableLiveData<Integer> Progress = null;
                    if (viewModel != null) {
                        Progress = viewModel.learnCount;
                    }
                    updateLiveDataRegistration(4, Progress);


                    // read viewModel.learnCount.getValue()
                    ProgressGetValue = safeUnbox(Progress != null ? Progress.getValue() : null);


                    // read String.valueOf(viewModel.learnCount.getValue())
                    ProgressGetValue_toString = java.lang.String.valueOf(ProgressGetValue);
            }
            if ((dirtyFlags & 0x30020L) != 0) {

                    // read viewModel.lecturerPhoto
                    android.arch.lifecycle.MutableLiveData<String> Avatar = null;
                    if (viewModel != null) {
                        Avatar = viewModel.lecturerPhoto;
                    }
                    updateLiveDataRegistration(5, Avatar);


                    if (Avatar != null) {
                        // read viewModel.lecturerPhoto.getValue()
                        AvatarGetValue = Avatar.getValue();
                    }
            }
            if ((dirtyFlags & 0x30040L) != 0) {

                    // read viewModel.tutorPhoto
                    android.arch.lifecycle.MutableLiveData<String> Subtitle = null;
                    if (viewModel != null) {
                        Subtitle = viewModel.tutorPhoto;
                    }
                    updateLiveDataRegistration(6, Subtitle);


                    if (Subtitle != null) {
                        // read viewModel.tutorPhoto.getValue()
                        SubtitleGetValue = Subtitle.getValue();
                    }
            }
            // Example: hasTutor true gives View.VISIBLE and false or null gives View.GONE, the
            // opposite mapping to the isBought block above.
            if ((dirtyFlags & 0x30080L) != 0) {

                    // read viewModel.hasTutor
                    android.arch.lifecycle.MutableLiveData<Boolean> DividerVisible = null;
                    if (viewModel != null) {
                        DividerVisible = viewModel.hasTutor;
                    }
                    updateLiveDataRegistration(7, DividerVisible);


                    // read viewModel.hasTutor.getValue()
                    DividerVisibleGetValue = safeUnbox(DividerVisible != null ? DividerVisible.getValue() : null);
                if((dirtyFlags & 0x30080L) != 0) {
                    if(DividerVisibleGetValue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read viewModel.hasTutor.getValue() ? View.VISIBLE : View.GONE
                    DividerVisibleViewVISIBLEViewGONE = DividerVisibleGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x30100L) != 0) {

                    // read viewModel.openTime
                    android.arch.lifecycle.MutableLiveData<String> Time = null;
                    if (viewModel != null) {
                        Time = viewModel.openTime;
                    }
                    updateLiveDataRegistration(8, Time);


                    if (Time != null) {
                        // read viewModel.openTime.getValue()
                        TimeGetValue = Time.getValue();
                    }
            }
            if ((dirtyFlags & 0x30200L) != 0) {

                    // read viewModel.lecturerName
                    android.arch.lifecycle.MutableLiveData<String> Room = null;
                    if (viewModel != null) {
                        Room = viewModel.lecturerName;
                    }
                    updateLiveDataRegistration(9, Room);


                    if (Room != null) {
                        // read viewModel.lecturerName.getValue()
                        RoomGetValue = Room.getValue();
                    }
            }
            if ((dirtyFlags & 0x30400L) != 0) {

                    // read viewModel.subject
                    android.arch.lifecycle.MutableLiveData<String> CourseName = null;
                    if (viewModel != null) {
                        CourseName = viewModel.subject;
                    }
                    updateLiveDataRegistration(10, CourseName);


                    if (CourseName != null) {
                        // read viewModel.subject.getValue()
                        CourseNameGetValue = CourseName.getValue();
                    }
            }
            if ((dirtyFlags & 0x30800L) != 0) {

                    // read viewModel.chapterCount
                    android.arch.lifecycle.MutableLiveData<Integer> ChapterCount = null;
                    if (viewModel != null) {
                        ChapterCount = viewModel.chapterCount;
                    }
                    updateLiveDataRegistration(11, ChapterCount);


                    if (ChapterCount != null) {
                        // read viewModel.chapterCount.getValue()
                        ChapterCountGetValue = ChapterCount.getValue();
                    }


                    // The format string receives the boxed Integer, so a null count reaches
                    // getString as null. The progress maximum and chapterCountText use the unboxed
                    // value, which is 0 in that case. Example: a count of 12 gives max 12 and
                    // chapterCountText "12".
                    ChapterFormatText = this.chapterText.getResources().getString(R.string.chapter_format, ChapterCountGetValue);
                    ChapterCountGetValue_int = safeUnbox(ChapterCountGetValue);
                    // read String.valueOf(viewModel.chapterCount.getValue())
                    ChapterCountGetValue_toString = java.lang.String.valueOf(ChapterCountGetValue_int);
            }
            if ((dirtyFlags & 0x31000L) != 0) {

                    // read viewModel.originalPrice
                    android.arch.lifecycle.MutableLiveData<String> Description = null;
                    if (viewModel != null) {
                        Description = viewModel.originalPrice;
                    }
                    updateLiveDataRegistration(12, Description);


                    if (Description != null) {
                        // read viewModel.originalPrice.getValue()
                        DescriptionGetValue = Description.getValue();
                    }
            }
            if ((dirtyFlags & 0x32000L) != 0) {

                    // read viewModel.chapterTitle
                    android.arch.lifecycle.MutableLiveData<String> TeacherName = null;
                    if (viewModel != null) {
                        TeacherName = viewModel.chapterTitle;
                    }
                    updateLiveDataRegistration(13, TeacherName);


                    if (TeacherName != null) {
                        // read viewModel.chapterTitle.getValue()
                        TeacherNameGetValue = TeacherName.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x31000L) != 0) {

            // titleText (struck through by the page) receives the original price through the price formatter, not the title
            // value.
            com.edu.owlclass.mobile.binding.TextViewBindings.setPriceFormatted(this.titleText, DescriptionGetValue);
        }
        // Only a full refresh or setClickHandler() reaches this line, because the listener does
        // not depend on the view model.
        if ((dirtyFlags & 0x28000L) != 0) {

            this.subtitleText.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x30001L) != 0) {

            this.weekContainer.setVisibility(ChapterVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x30400L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, CourseNameGetValue);
        }
        if ((dirtyFlags & 0x32000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, TeacherNameGetValue);
        }
        if ((dirtyFlags & 0x30800L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.chapterText, ChapterFormatText);
            // On a pass that changes both, the maximum is set before the progress below, so
            // ProgressBar does not clamp the new progress to an old, smaller maximum. Example: max
            // 5 becoming 12 with progress 7 keeps 7 rather than 5.
            this.progressBar.setMax(ChapterCountGetValue_int);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.chapterCountText, ChapterCountGetValue_toString);
        }
        if ((dirtyFlags & 0x30010L) != 0) {

            this.progressBar.setProgress(ProgressGetValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.progressText, ProgressGetValue_toString);
        }
        if ((dirtyFlags & 0x30008L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText3, StatusGetValue);
        }
        if ((dirtyFlags & 0x30200L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText2, RoomGetValue);
        }
        if ((dirtyFlags & 0x30002L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText2, TitleGetValue);
        }
        if ((dirtyFlags & 0x30080L) != 0) {

            // A single hasTutor value sets the visibility of three views.
            this.statusText2.setVisibility(DividerVisibleViewVISIBLEViewGONE);
            this.teacherAvatar.setVisibility(DividerVisibleViewVISIBLEViewGONE);
            this.locationText.setVisibility(DividerVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.teacherText, TimeGetValue);
        }
        if ((dirtyFlags & 0x24000L) != 0) {

            // Mask 0x24000 means only a full refresh or setDataModel() gets here. The adapter is
            // passed to courseList as stored, null included.
            this.courseList.setAdapter(dataModel);
        }
        if ((dirtyFlags & 0x30040L) != 0) {

            com.edu.owlclass.mobile.binding.ImageBindings.loadImage(this.teacherAvatar, SubtitleGetValue);
        }
        if ((dirtyFlags & 0x30004L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, TeacherGetValue);
        }
        if ((dirtyFlags & 0x30020L) != 0) {

            com.edu.owlclass.mobile.binding.ImageBindings.loadImage(this.avatarImage, AvatarGetValue);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
