/*
 * Callback contract delivering a result string together with its task and reference strings.
 */
package com.controller.s388app.Interface;

public interface interface_result {
    public void PassResult(String result,String task,String reference);
}
