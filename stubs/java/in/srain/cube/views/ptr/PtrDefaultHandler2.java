// Stand-in for the load-more fork of ultra-pull-to-refresh's PtrDefaultHandler2 (the fork is not served): the served
// PtrDefaultHandler plus the load-more callback.
package in.srain.cube.views.ptr;

public abstract class PtrDefaultHandler2 extends PtrDefaultHandler {

    /** The footer was released past its offset: load the next page, then call refreshComplete(). */
    public abstract void onLoadMoreBegin(PtrFrameLayout frame);
}
