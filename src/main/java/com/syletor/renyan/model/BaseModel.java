package com.syletor.renyan.model;

/**
 * 用RxBus发送事件都需要继承BaseModel
 */
public class BaseModel {
}
