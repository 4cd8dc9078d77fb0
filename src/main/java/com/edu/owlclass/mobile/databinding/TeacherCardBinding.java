/*
 * Concrete binding for a teacher card. It maps five slots and passes the circular avatar and three
 * text views to its parent, DesignCourseTeachersItemBinding. It has no variables, so
 * invalidateAll, hasPendingBindings and executeBindings only set, read and clear one dirty bit.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;

public class TeacherCardBinding extends DesignCourseTeachersItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // Slots 1 to 4 are found by id, and slot 0, the root RelativeLayout, by tag; the count 5
        // given to mapBindings covers index 4.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.image, 1);
        viewsWithIds.put(R.id.teacher_tip, 2);
        viewsWithIds.put(R.id.teacher_name, 3);
        viewsWithIds.put(R.id.teacher_detail, 4);
    }
    private long dirtyFlags = -1L;
    // views
    private final RelativeLayout rootLayout;

    public TeacherCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private TeacherCardBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: the image is slot 1, followed by teacher_detail
        // from slot 4, teacher_name from slot 3 and teacher_tip from slot 2.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs and then clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags under the lock; no view is touched.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id is reported as set and nothing is stored.
        return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
