/*
 * An empty marker event: subscribers learn only that it was posted.
 */
package com.edu.owlclass.mobile.business.pay.live_order.event;

import java.io.Serializable;

public class WxPayResultEvent implements Serializable {

}
