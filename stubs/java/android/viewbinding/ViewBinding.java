package android.viewbinding;

import android.view.View;

/** Stand-in: com.android.databinding:library 9.x's ViewDataBinding implements this; its AAR (viewbinding) is not served. */
public interface ViewBinding {
    View getRoot();
}
