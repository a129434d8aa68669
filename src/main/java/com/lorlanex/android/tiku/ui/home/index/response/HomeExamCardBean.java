package com.lorlanex.android.tiku.ui.home.index.response;

/** An exam card of the practice home: an exam the user can book a place in (isReservation 1 once booked). */
public class HomeExamCardBean {
    public long id;
    public String name;
    public int isReservation;
    public int reservationNum;
}
