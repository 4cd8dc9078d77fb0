/*
 * Concrete all-courses binding that embeds the search bar as an included binding and forwards the
 * click handler into it. A setter or invalidateAll marks bits in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock, pushes the current
 * handler into searchInclude, and then runs the include's own pending bindings. Invalidation and
 * the lifecycle owner are passed down to the include too, so both bindings stay in step.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;

public class AllCoursesSearchBinding extends AllCoursesBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // Five slots: slot 1 hosts an include of fragment_allcourses_search stored at slot 2,
        // tabLayout and viewPager are found by id at slots 3 and 4, and slot 0 is the root.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(1
            , new String[] {"fragment_allcourses_search"}
            , new int[] {2}
            , new int[] {R.layout.fragment_allcourses_search});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tabLayout, 3);
        viewsWithIds.put(R.id.viewPager, 4);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2, and
     * setClickHandler adds 0x1.
     */
    private long dirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    private final LinearLayout tabContainer;
    private final CourseSearchBinding searchInclude;

    public AllCoursesSearchBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private AllCoursesSearchBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TabLayout) bindings[3]
            , (ViewPager) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.rootLayout.setTag(null);
        this.tabContainer = (LinearLayout) bindings[1];
        this.tabContainer.setTag(null);
        this.searchInclude = (CourseSearchBinding) bindings[2];
        // Registers the include as a child binding of this one.
        setContainedBinding(this.searchInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Invalidation cascades into the include, so a full refresh also redraws the search bar.
        searchInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first, then the include is asked, so pending
            // work in either returns true.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (searchInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 22 is recognised; any other id returns false to show the value was not consumed.
        switch (variableId) {
            case 22 :
                setClickHandler((android.view.View.OnClickListener) variable);
        break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            // Bit 0x1 marks a handler change, which the next executeBindings sees through the 0x3
            // mask.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a setter racing with this pass leaves its bit set
        // for the following pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener clickHandler = this.clickHandler;
        // Either a handler change (0x1) or a full invalidation (0x2) pushes the handler. For
        // example, right after construction the flags are 0x2, so the include receives the current
        // handler, which is null until one is set.
        if ((dirtyFlags & 0x3L) != 0) {

            searchInclude.setClickHandler(clickHandler);
        }
        // Runs the include's pending bindings now, so the handler passed above reaches its views
        // in the same pass.
        executeBindingsOn(searchInclude);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
