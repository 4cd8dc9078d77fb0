/*
 * Integer id constants grouped by resource kind into nested holder classes, none of which can be
 * instantiated.
 */
package com.zalnotix.base.generalness;

public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class Attr {
        public final static int xm_mesure_type = 2130969236;
        public final static int xm_surface_type = 2130969237;

        private Attr() {
        }
    }

    public static final class Xml {
        public final static int filepaths = 2131886080;
        public final static int network_security_config = 2131886081;

        private Xml() {
        }
    }

    public static final class StringRes {
        public final static int zalnotix_http_brkl = 2131689686;
        public final static int zalnotix_http_brkl_vc = 2131689687;
        public final static int zalnotix_http_broffline = 2131689688;

        private StringRes() {
        }
    }

    public static final class Styleable {
        /**
         * These indexes point into the XMVideoView array: index 0 holds the same value as
         * Attr.xm_mesure_type and index 1 holds Attr.xm_surface_type, so the array order and these
         * indexes must change together.
         */
        public final static int XMVideoView_xm_mesure_type = 0;
        public final static int XMVideoView_xm_surface_type = 1;
        public final static int[] XMVideoView = {
                2130969236, 2130969237
        };

        private Styleable() {
        }
    }
}
