package com.quarador.co.ui.reservationservice.model;

/**
 * Reply of "appcarsubmitappointment". Nothing of it is read.
 */
public class ReservationSuccess {
}
