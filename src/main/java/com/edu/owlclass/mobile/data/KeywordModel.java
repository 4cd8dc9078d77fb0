package com.edu.owlclass.mobile.data;

import java.util.ArrayList;

/**
 * 搜索关键字
 */
public class KeywordModel extends ArrayList<String> {
}
