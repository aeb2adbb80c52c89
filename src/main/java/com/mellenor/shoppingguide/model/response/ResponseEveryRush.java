package com.mellenor.shoppingguide.model.response;

import com.mellenor.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/** Answer of the every-rush goods list. */
public class ResponseEveryRush extends Response<List<EveryRushGoodsBean>> {
}
