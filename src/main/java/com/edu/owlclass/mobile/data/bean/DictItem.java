/*
 * Holds one dictionary entry. The shorter constructors chain to the four-argument one and fill an
 * omitted groupId or desc with an empty string rather than null.
 */
package com.edu.owlclass.mobile.data.bean;

/**
 * 名称：字段字典
 */

public class DictItem  {
    public String groupId;
    public String dictId;
    public String dictName;
    public String desc;

    public DictItem(String dictId, String dictName) {
        this("", dictId, dictName);
    }

    public DictItem(String groupId, String dictId, String dictName) {
        this(groupId, dictId, dictName, "");
    }

    public DictItem(String groupId, String dictId, String dictName, String desc) {
        this.groupId = groupId;
        this.dictId = dictId;
        this.dictName = dictName;
        this.desc = desc;
    }
}
