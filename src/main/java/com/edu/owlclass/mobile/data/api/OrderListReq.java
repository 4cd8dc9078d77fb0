/*
 * Builds POST requests for the order list. Each constructor reads the member id from UserManager,
 * or uses -1 when there is no user. It puts the action, id, type and optional paging into Params
 * and wraps the given order-id list in ModifyData as the post object. queryAll and queryPage are
 * shortcuts for the query action with a null list.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;
import com.zalnotix.base.http.request.PostRequest;

import java.io.Serializable;
import java.util.List;

public class OrderListReq extends PostRequest {


    /**
     * Fixes type to 1 with no paging, so pagesize and index keep their default of 0.
     */
    public OrderListReq(String action, List<String> list) {
        int id = -1;
        UserModel userModel = UserManager.getInstance().getUser();
        if (userModel != null) {
            id = userModel.getMemberId();
        }
        setParamObject(new Params(action, id, 1));
        // The list is stored as passed; a null list gives a ModifyData holding null.
        setPostObject(new ModifyData(list));
    }

    public OrderListReq(String action, List<String> list, int type) {
        int id = -1;
        UserModel userModel = UserManager.getInstance().getUser();
        if (userModel != null) {
            id = userModel.getMemberId();
        }
        setParamObject(new Params(action, id, type));
        setPostObject(new ModifyData(list));
    }

    /**
     * index comes before pageSize here but after it in Params. For example, queryPage(2, 20)
     * yields index 2, pagesize 20 and type 1.
     */
    public OrderListReq(String action, List<String> list, int index, int pageSize) {
        int id = -1;
        UserModel userModel = UserManager.getInstance().getUser();
        if (userModel != null) {
            id = userModel.getMemberId();
        }
        setParamObject(new Params(action, id, 1, pageSize, index));
        setPostObject(new ModifyData(list));
    }

    public static OrderListReq queryAll() {
        // Uses type 2 and no paging, unlike queryPage, which uses type 1.
        return new OrderListReq(OrderAction.QUERY, null, 2);
    }

    public static OrderListReq queryPage(int index, int pageSize) {
        return new OrderListReq(OrderAction.QUERY, null, index, pageSize);
    }

    @Override
    public String getApi() {
        return "v3/owlm/orderlist";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }


    /**
     * action takes one of the OrderAction values, and memberId is -1 when there is no user.
     */
    private static class Params implements Serializable {
        /**
         * action:   动作标识：
         [query] 获取订单数据
         [del] 删除指定订单
         [clean] 清空用户订单
         * memberId: 用户id
         */
        int type;
        int pagesize;
        int index;
        private String action;
        private int memberId;

        /**
         * This two-argument constructor leaves type, pagesize and index at 0.
         */
        Params(String action, int memberId) {
            this.action = action;
            this.memberId = memberId;
        }

        public Params(String action, int memberId, int type) {
            this.action = action;
            this.memberId = memberId;
            this.type = type;
        }

        public Params(String action, int memberId, int type, int pagesize, int index) {
            this.action = action;
            this.memberId = memberId;
            this.type = type;
            this.pagesize = pagesize;
            this.index = index;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "action='" + action + '\'' +
                    ", memberId=" + memberId +
                    '}';
        }
    }

    /**
     * Sent as the post object and holds the order-id list given to the constructor.
     */
    static class ModifyData implements Serializable {
        List<String> list;

        ModifyData(List<String> list) {
            this.list = list;
        }
    }

    public static class OrderAction {
        /**
         * [query] 获取订单数据
         */
        public static final String QUERY = "query";
        /**
         * [del] 删除指定订单
         */
        public static final String DEL = "del";
        /**
         * [clean] 清空用户订单
         */
        public static final String CLEAN = "clean";
    }
}
