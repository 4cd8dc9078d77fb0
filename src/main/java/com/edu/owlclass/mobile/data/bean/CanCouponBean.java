/*
 * Holds one coupon that can be chosen when placing an order, as a mutable bean with a getter and
 * setter per field and a toString for logging. Money and count values are stored as float or
 * double, while some of their setters take int and widen it. No method checks or relates one field
 * to another, so any values set or parsed in are kept as given.
 */
package com.edu.owlclass.mobile.data.bean;

/**
 * 描述：优惠券bean ,作为下单选择时可用优惠券数据
 */
public class CanCouponBean {

    /**
     * couponId : 优惠券id
     * name : 优惠劵名称
     * useTerminal : 适用终端
     * useRange : 使用范围
     * useType : 使用类型
     * priceType : 可用价格类型
     * couponAmount : 优惠金额
     * requireAmount : 阶梯价格需要的课程个数
     * satisfyPrice : 阶梯价格满足后的费用(也就是实际要付的费用)
     * showPic : 卡券图片地址
     * instructions ： 使用说明
     * startDate : 开始时间
     * endDate : 结束时间
     * isValid : 使用状态
     * useTimes : 使用次数
     */

    private String instructions; //使用说明
    private String code;        //优惠券码
    private int couponId;
    private String name;
    private int useTerminal;
    private int useRange;
    private int useType; //使用类型
    private int priceType;
    private float couponAmount;
    private double requireAmount;
    private double satisfyPrice;
    private String showPic;
    private String startDate;
    private String endDate;
    private int isValid;
    private int useTimes;
    private String tplStyleUrl;//模版图片地址

    /**
     * The accessors for expireTplStyleUrl sit above the field's declaration further down, which
     * Java allows because a field can be used anywhere in its class.
     */
    public String getExpireTplStyleUrl() {
        return expireTplStyleUrl;
    }

    public void setExpireTplStyleUrl(String expireTplStyleUrl) {
        this.expireTplStyleUrl = expireTplStyleUrl;
    }

    private String expireTplStyleUrl;//模版过期图片地址

    public String getTplStyleUrl() {
        return tplStyleUrl;
    }

    public void setTplStyleUrl(String tplStyleUrl) {
        this.tplStyleUrl = tplStyleUrl;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUseTerminal() {
        return useTerminal;
    }

    public void setUseTerminal(int useTerminal) {
        this.useTerminal = useTerminal;
    }

    public int getUseRange() {
        return useRange;
    }

    public void setUseRange(int useRange) {
        this.useRange = useRange;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    /**
     * Returns the float held in couponAmount, whichever of the two setter overloads stored it.
     */
    public float getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(float couponAmount) {
        this.couponAmount = couponAmount;
    }

    /**
     * Overload for whole amounts: Java picks it for an int argument and widens the value to float,
     * so setCouponAmount(5) stores 5.0f. Ints above 16777216 in magnitude can lose precision, e.g.
     * 16777217 is stored as 16777216.0f.
     */
    public void setCouponAmount(int couponAmount) {
        this.couponAmount = couponAmount;
    }

    public double getRequireAmount() {
        return requireAmount;
    }

    /**
     * Only an int is accepted and widened into the double field, so setRequireAmount(3) makes
     * getRequireAmount() return 3.0; a fractional count cannot be set through this method.
     */
    public void setRequireAmount(int requireAmount) {
        this.requireAmount = requireAmount;
    }

    public double getSatisfyPrice() {
        return satisfyPrice;
    }

    /**
     * Takes an int and widens it to double, so setSatisfyPrice(99) makes getSatisfyPrice() return
     * 99.0; amounts with a fractional part cannot pass through this setter.
     */
    public void setSatisfyPrice(int satisfyPrice) {
        this.satisfyPrice = satisfyPrice;
    }

    public String getShowPic() {
        return showPic;
    }

    public void setShowPic(String showPic) {
        this.showPic = showPic;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Returns the raw int status unchanged; nothing in this bean maps its values to usable or
     * unusable.
     */
    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public int getUseTimes() {
        return useTimes;
    }

    public void setUseTimes(int useTimes) {
        this.useTimes = useTimes;
    }

    @Override
    public String toString() {
        // Builds a debug string from the fields up to useTimes; tplStyleUrl and expireTplStyleUrl
        // are not included. name, startDate and endDate print without quotes while the other
        // strings are quoted, and a null String prints as the text null.
        return "CanCouponBean{" +
                "instructions='" + instructions + '\'' +
                ", code='" + code + '\'' +
                ", couponId=" + couponId +
                ", name=" + name +
                ", useTerminal=" + useTerminal +
                ", useRange=" + useRange +
                ", useType=" + useType +
                ", priceType=" + priceType +
                ", couponAmount=" + couponAmount +
                ", requireAmount=" + requireAmount +
                ", satisfyPrice=" + satisfyPrice +
                ", showPic='" + showPic + '\'' +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", isValid=" + isValid +
                ", useTimes=" + useTimes +
                '}';
    }
}
