/*
 * Generated integer resource identifiers, grouped in nested holder classes; private constructors
 * prevent instantiation.
 */
package com.zalnotix.base.uimonitor;

/** 
  * AUTO-GENERATED FILE.  DO NOT MODIFY.
 **/
public final class AppResources {
  private AppResources() {
  }
  
  public static final class StringResources {
    public static final int app_name = 2131689512;
    private StringResources() {
    }
  }
  
  public static final class FilePathResources {
    public static final int filepaths = 2131886080;
    private FilePathResources() {
    }
  }
}
