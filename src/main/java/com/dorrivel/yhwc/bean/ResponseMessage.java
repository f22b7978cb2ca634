package com.dorrivel.yhwc.bean;

/**
 * The reply's responseMessage as the okhttp callbacks read it: the same fields as the program's
 * data.model.ResponseMessage, through getters.
 */
public class ResponseMessage extends com.dorrivel.yhwc.data.model.ResponseMessage {

    public String getMessageType() {
        return messageType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorType() {
        return errorType;
    }
}
