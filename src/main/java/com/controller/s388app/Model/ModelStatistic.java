/*
 * Holds an operator id plus bet counts and bet totals for meron, draw and wala, all kept as
 * strings.
 */
package com.controller.s388app.Model;

public class ModelStatistic
{
    /**
     * Counts and totals stay strings, so any arithmetic must parse them first; fields never set
     * remain null.
     */
    public String operatorid, countbetsmeron, countbetsdraw, countbetswala,
            totalbetsmeron, totalbetsdraw, totalbetswala;

    public void setOperatorid(String id)
    {
        operatorid = id;
    }

    public void SetCountMeron(String count)
    {
        countbetsmeron = count;
    }

    public void SetCountDraw(String count)
    {
        countbetsdraw = count;
    }

    public void SetCountWala(String count)
    {
        countbetswala = count;
    }

    public void SetTotalMeron(String total)
    {
        totalbetsmeron = total;
    }

    public void SetTotalDraw(String total)
    {
        totalbetsdraw = total;
    }

    public void SetTotalWala(String total)
    {
        totalbetswala = total;
    }
}
