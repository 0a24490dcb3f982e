package com.controller.s388app.Interface;

public interface interface_result {
    public void PassResult(String id,String result,String result_status);
}
