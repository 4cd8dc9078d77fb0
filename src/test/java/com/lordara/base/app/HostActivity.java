package com.lordara.base.app;

/**
 * A plain screen for tests: the framework reports every resumed page and requires it to be a
 * BaseActivity.
 */
public class HostActivity extends BaseActivity {
    @Override
    protected String getPageName() {
        return "host";
    }
}
