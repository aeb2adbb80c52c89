package com.mellenor.shoppingguide.model.response;

import com.mellenor.shoppingguide.model.UrlBean;

/** Answer of an every-rush goods link. */
public class ResponseEveryRushIntentData extends Response<UrlBean> {
}
