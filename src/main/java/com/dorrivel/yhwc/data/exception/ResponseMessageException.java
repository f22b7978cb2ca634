/*
 * Exception carrying a server-reported error: the type and message are copied from the
 * ResponseMessage at construction and joined into the exception message, while response() returns
 * the original object.
 */
package com.dorrivel.yhwc.data.exception;

import com.dorrivel.yhwc.data.model.ResponseMessage;

public final class ResponseMessageException extends Exception {
    private final String errorType;
    private final String errorMessage;

    private ResponseMessage response;

    public ResponseMessageException(ResponseMessage response) {
        // For example, type E1 and message bad input give "ResponseMessage E1 bad input".
        super("ResponseMessage " + response.errorType + " " + response.errorMessage);
        this.errorType = response.errorType;
        this.errorMessage = response.errorMessage;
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
