/*
 * Joins result callbacks and status-code callbacks in one abstract observer type.
 */
package com.zalnotix.base.http.core.impl;

import com.zalnotix.base.http.core.ProgressListener;
import com.zalnotix.base.http.core.RequestEncoder;

public abstract class AbstractHttpObserver implements RequestEncoder, ProgressListener{
}
