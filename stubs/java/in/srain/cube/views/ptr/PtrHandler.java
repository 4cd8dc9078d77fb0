// Stand-in for the load-more fork of Ultra-Pull-To-Refresh (not served): the frame's handler.
package in.srain.cube.views.ptr;

public interface PtrHandler {
    void onRefreshBegin(PtrFrameLayout frame);
}
