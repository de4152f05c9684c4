/*
 * Single-method callback that receives an OrderCodeBean result.
 */
package com.torravia.googlebilling;

import com.selvenor.entitys.OrderCodeBean;

public interface CheckOrderBackListener {

    void onSuccessful(OrderCodeBean gsonMessage);

}
