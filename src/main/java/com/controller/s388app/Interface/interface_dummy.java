/*
 * Callback contract: SetLogin receives an account id, name and credit balance, and SetDelete
 * receives an account id.
 */
package com.controller.s388app.Interface;

public interface interface_dummy {
    public void SetLogin(String accountid,String accountname,String creditbal);
    public void SetDelete(String accountid);
}
