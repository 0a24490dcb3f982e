/*
 * Holds win totals for meron and wala, draw and cancelled totals, and a trend log, all as strings.
 */
package com.controller.s388app.Model;

public class ModelTrends
{
    public String total_win_meron, total_win_wala, total_draw, total_cancelled, trends;

    /**
     * Sets all five fields in one call; the last argument goes into trends, the same field
     * SetTrendLogs writes.
     */
    public void ViewTrends(String meron, String wala, String draw,
                           String cancelled,String tlogs)
    {
        total_win_meron = meron;
        total_win_wala = wala;
        total_draw = draw;
        total_cancelled = cancelled;
        trends = tlogs;
    }

    public void SetTotalWinMeron(String value)
    {
        total_win_meron = value;
    }

    public void SetTotalWinWala(String value)
    {
        total_win_wala = value;
    }

    public void SetTotalDraw(String value)
    {
        total_draw = value;
    }

    public void SetTotalCancelled(String value)
    {
        total_cancelled = value;
    }

    public void SetTrendLogs(String value)
    {
        trends = value;
    }
}
