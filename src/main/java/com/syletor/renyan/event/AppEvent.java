package com.syletor.renyan.event;

import com.syletor.renyan.model.BaseModel;

/**
 * Posted on the RxBus when the server has something new for the user (a system message);
 * screens that show the system-message icon light it up.
 */
public class AppEvent extends BaseModel {
}
