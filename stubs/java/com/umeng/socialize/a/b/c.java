// Stand-in for Umeng share's cache-path holder (share-core is not served); the in-tree a_2 fills d.
package com.umeng.socialize.a.b;

public class c {
    /** Path of the umeng_cache folder, ending in a separator. */
    public static String d = "";
}
