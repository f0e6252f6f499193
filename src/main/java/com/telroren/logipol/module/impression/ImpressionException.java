package com.telroren.logipol.module.impression;

public class ImpressionException extends Exception {

	private static final long serialVersionUID = -6426913609675157165L;

	/**
     * Constructor for ImpressionException.
     */
    public ImpressionException() {
        super();
    }

    /**
     * Constructor for ImpressionException.
     */
    public ImpressionException(String message) {
        super(message);
    }

    /**
     * Constructor for ImpressionException.
     */
    public ImpressionException(Throwable cause) {
        super(cause);
    }

    /**
     * Constructor for ImpressionException.
     */
    public ImpressionException(String message, Throwable cause) {
        super(message, cause);
    }

}
