package com.welvivex.shoppingguide.page.index.ddq.bean;

import com.welvivex.shoppingguide.model.GoodsBean;

/**
 * A goods item of a rush-buy round.
 */
public class DdqNewListBean extends GoodsBean {
}
