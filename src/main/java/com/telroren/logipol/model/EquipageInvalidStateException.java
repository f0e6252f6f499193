/*
 * Exception for invalid crew states, carrying an error code that is turned into a localized
 * message.
 */
package com.telroren.logipol.model;

public class EquipageInvalidStateException extends InvalidStateException {


    /**
     * Error code definition for accessing error messages which are stored by i18n
     */
	public static final int DELETE_EQUIPAGE_STILL_HAVE_AGENT = 0x01;

	/**
	 * Constructor
	 */
	public EquipageInvalidStateException(Throwable cause) {
		super(cause);
	}

	/**
	 * Constructor
	 */
	public EquipageInvalidStateException(int errorCode) {
		super(errorCode);
	}

	/**
	 * Constructor
	 */
	public EquipageInvalidStateException(String abbrevation, int errorCode) {
		super(abbrevation,errorCode);
	}

	/**
	 * Constructor
	 */
	public EquipageInvalidStateException(String abbrevation, Throwable cause, int errorCode) {
		super(abbrevation, cause, errorCode);
	}

	/*
	 * (non-Javadoc)
	 * @see com.telroren.logipol.model.InvalidStateException#getMessageFromErrorCode(int)
	 */
	protected String getMessageFromErrorCode(int errorCode){
	    // Codes with no case of their own produce an empty message.
	    String cause = "";
	    switch (errorCode) {
            case DELETE_EQUIPAGE_STILL_HAVE_AGENT :
                // The message is the shared delete prefix followed by the localized text for this
                // key.
                cause = DELETE_PREMESSAGE + InvalidStateExceptionMessages.getString("EquipageInvalidStateException.DELETE_EQUIPAGE_STILL_HAVE_AGENT");
                break;

            default :
                break;
        }
        return cause;
    }

}
