package com.quarador.co.ui.login.model;

/**
 * Reply of "appgetcode": the SMS code that was sent.
 */
public class SmsCodeBean {

    private String smscode;

    public String getSmscode() {
        return smscode;
    }
}
