/*
 * Turns a ResponseMessage into a checked exception whose message reads "ResponseMessage <type>
 * <message>", and keeps the error strings and the response itself.
 */
package com.dorrivel.yhwc.bean.exception;

import com.dorrivel.yhwc.bean.model.response.ResponseMessage;

public final class ResponseMessageException extends Exception {

    private final String errorType;
    private final String errorMessage;
    private ResponseMessage response;

    /**
     * A null response throws NullPointerException while the super message is built, before any
     * field is set.
     */
    public ResponseMessageException(ResponseMessage response) {
        super("ResponseMessage " + response.errorType + " " + response.errorMessage);
        errorType = response.errorType;
        errorMessage = response.errorMessage;
        this.response = response;
    }

    public String errorType() {
        return errorType;
    }

    public String errorMessage() {
        return errorMessage;
    }

    public ResponseMessage response() {
        return response;
    }

}
