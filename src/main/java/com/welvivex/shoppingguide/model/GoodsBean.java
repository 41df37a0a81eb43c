/*
 * Builds goods from the back end's JSON: fromJson and listFromJson create beans, and read copies
 * each key into its field. read is public, so subclasses fill themselves the same way.
 */
package com.welvivex.shoppingguide.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods item as the back end sends it; goods_end_time is in epoch seconds.
 */
public class GoodsBean {
    private int id;
    private String title;
    private String pic;
    private String price;
    private String original_price;
    private String quan_price;
    private int sales;
    private int is_tmall;
    private long goods_end_time;
    private int cid;

    public static GoodsBean fromJson(JSONObject json) {
        GoodsBean bean = new GoodsBean();
        bean.read(json);
        return bean;
    }

    /** Sets the fields from the JSON item. */
    public void read(JSONObject json) {
        // The opt getters never throw on a missing key: numbers fall back to 0 and optString to
        // the empty string.
        id = json.optInt("id");
        title = json.optString("title");
        pic = json.optString("pic");
        price = json.optString("price");
        original_price = json.optString("original_price");
        quan_price = json.optString("quan_price");
        sales = json.optInt("sales");
        is_tmall = json.optInt("is_tmall");
        goods_end_time = json.optLong("goods_end_time");
        cid = json.optInt("cid");
    }

    public static List<GoodsBean> listFromJson(JSONArray array) {
        List<GoodsBean> list = new ArrayList<>();
        // A null array gives an empty list, because the check sits in the loop condition.
        for (int i = 0; array != null && i < array.length(); i++) {
            // Items keep the array's order.
            list.add(fromJson(array.optJSONObject(i)));
        }
        return list;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getQuan_price() {
        return quan_price;
    }
}
