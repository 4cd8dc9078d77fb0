/*
 * String constants naming request actions; source retention makes the annotation only a
 * compile-time marker on parameters.
 */
package com.edu.owlclass.mobile.business.article;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ActionType {

    String ADD = "add";
    String DEL = "del";
    String CLEAN = "clean";
    String QUERY = "query";
}
