/*
 * Invalid-state error raised when saving an agent, carrying a numeric code.
 * getMessageFromErrorCode builds the text for a known code from the inherited SAVE_PREMESSAGE
 * prefix and a keyed entry in InvalidStateExceptionMessages.
 */
package com.telroren.logipol.model;

public class AgentInvalidStateException extends InvalidStateException {
  private static final long serialVersionUID = -1239750075470185270L;
  /**
   * Raised by Agent.checkState when another agent already holds the same matricule.
   */
  public static final int SAVE_DUPLICATED_MATRICULE = 1;
  public static final int SAVE_INVALID_EQUIPAGE = 2;

  public AgentInvalidStateException(int errorCode) {
    super(errorCode);
  }

  public AgentInvalidStateException(String message, int errorCode) {
    super(message, errorCode);
  }

  public AgentInvalidStateException(Throwable cause) {
    super(cause);
  }

  public AgentInvalidStateException(String message, Throwable cause, int errorCode) {
    super(message, cause, errorCode);
  }

  /**
   * Any code other than the two constants yields an empty message.
   */
  protected String getMessageFromErrorCode(int errorCode) {
    String message = "";
    switch (errorCode) {
      case AgentInvalidStateException.SAVE_DUPLICATED_MATRICULE:
        message = SAVE_PREMESSAGE + InvalidStateExceptionMessages.getString("AgentInvalidStateException.SAVE_DUPLICATED_MATRICULE");
        break;
      case AgentInvalidStateException.SAVE_INVALID_EQUIPAGE:
        message = SAVE_PREMESSAGE + InvalidStateExceptionMessages.getString("AgentInvalidStateException.SAVE_INVALID_EQUIPAGE");
        break;
    }
    return message;
  }


}
