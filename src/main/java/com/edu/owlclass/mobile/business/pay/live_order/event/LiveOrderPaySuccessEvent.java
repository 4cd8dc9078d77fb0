/*
 * Carries no data, so posting an instance only signals that a live-order payment succeeded, as the
 * result presenter does.
 */
package com.edu.owlclass.mobile.business.pay.live_order.event;

import java.io.Serializable;

public class LiveOrderPaySuccessEvent implements Serializable {

}
