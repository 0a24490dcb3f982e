/*
 * Holds one account's id, name, login date and time, credit balance and status as public strings,
 * each written by its own setter with no combined initializer.
 */
package com.controller.s388app.Model;

public class ModelUsers
{
    public String accountid, accountname, datelogin, timelogin, creditbal, status;

    public void SetAccountid(String value)
    {
        accountid = value;
    }

    public void SetAccountName(String value)
    {
        accountname = value;
    }

    public void SetDateLogin(String value)
    {
        datelogin = value;
    }

    public void SetTimeLogin(String value)
    {
        timelogin = value;
    }

    public void SetCreditBal(String value)
    {
        creditbal = value;
    }

    public void SetStatus(String value)
    {
        status = value;
    }
}
