/*
 * A plain Serializable record of getters and setters, so a share poster's goods can travel whole
 * between pages; nothing here checks or converts the values.
 */
package com.welvivex.shoppingguide.page.detail.bean;

import java.io.Serializable;

/**
 * The goods that a share poster shows. goods_end_time is in epoch seconds.
 */
public class GoodsShareBean implements Serializable {
    /**
     * Prices stay as the text that was sent, under the same keys GoodsBean reads, so no
     * floating-point rounding enters them.
     */
    private String quan_price;
    private String original_price;
    private String price;
    private String goods_price_text;
    private String goods_price_type;
    private String title;
    /**
     * An int flag, read from the same is_tmall key as in GoodsBean.
     */
    private int is_tmall;
    /**
     * An int here, where GoodsBean holds the same key in a long, so copying from there needs a
     * narrowing cast.
     */
    private int goods_end_time;

    public String getQuan_price() {
        return quan_price;
    }

    public void setQuan_price(String quan_price) {
        this.quan_price = quan_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public void setGoods_price_text(String goods_price_text) {
        this.goods_price_text = goods_price_text;
    }

    public String getGoods_price_type() {
        return goods_price_type;
    }

    public void setGoods_price_type(String goods_price_type) {
        this.goods_price_type = goods_price_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public void setIs_tmall(int is_tmall) {
        this.is_tmall = is_tmall;
    }

    public int getGoods_end_time() {
        return goods_end_time;
    }

    public void setGoods_end_time(int goods_end_time) {
        this.goods_end_time = goods_end_time;
    }
}
