/*
 * Bundles the device and package identity values used by the protocol: two version numbers, the
 * package name, uuid, model, vendor and chip ids, serial number, and the Ethernet and Wi-Fi MAC
 * addresses. The single constructor sets every field, and the class has no accessors.
 */
package com.zalnotix.p2p.udp.bean;

/**
 * 公共协议数据
 *
 */
public class CommonData {
    private int version;
    private String packagename;
    private String uuid;
    private int p2pversion;
    private String model;
    private String  vendorid;
    private String chipid;
    private String sn;
    private String ethmac;
    private String  wifimac;

    public CommonData(int version,String packagename,String uuid,int p2pversion,String model,String  vendorid,String chipid, String sn, String ethmac, String wifimac){
       this.version = version;
       this.packagename=packagename;
       this.uuid = uuid;
       this.p2pversion = p2pversion;
       this.model = model;
       this.vendorid = vendorid;
       this.chipid = chipid;
       this.sn = sn;
       this. ethmac = ethmac;
       this. wifimac = wifimac;
    }
}
