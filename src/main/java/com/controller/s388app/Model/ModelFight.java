/*
 * Holds a fight's key and number as strings; ViewFight sets both together and each setter changes
 * one.
 */
package com.controller.s388app.Model;

public class ModelFight
{
    public String fightkey, fightnumber;

    public void ViewFight(String key, String number)
    {
        fightkey = key;
        fightnumber = number;
    }

    public void SetFightKey(String value)
    {
        fightkey = value;
    }

    public void SetFightNumber(String value)
    {
        fightnumber = value;
    }
}
