package com.syletor.renyan.rylogic.repositories.entities;

/**
 * One step of the sign-up flow (the step code and when it happened), sent with /register/error/log.
 */
public class RegisterLog {

    private String position;
    private String time;

    public RegisterLog(String position, String time) {
        this.position = position;
        this.time = time;
    }

    public String getPosition() {
        return position;
    }

    public String getTime() {
        return time;
    }
}
