package com.controller.s388app.Interface;

public interface interface_dummy {
    public void SetLogin(String els_value,String username,String password);
    public void SetDelete(String els_value);
}
