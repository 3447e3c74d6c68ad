package com.lib.event;

/**
 * EventBus message between the chat screen and the app: msg names the request or answer, data carries it.
 */
public class ChatDataEvent {

    private String msg;
    private String data;

    public ChatDataEvent(String msg, String data) {
        this.msg = msg;
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
