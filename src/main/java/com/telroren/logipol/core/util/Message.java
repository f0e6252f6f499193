package com.telroren.logipol.core.util;

/**
 * The message class. Class to manage messages. Representation of key elements
 * from the log records. Message contains a code (it may be normalized) and
 * additional parameters (and a default message which we recommend to have in
 * french).
 * 
 * The default message is the message designed to match the given code. We
 * recommend to put such a message to ensure immediate readability of the message
 * in all debugging situations. Other messages in other languages may be provided
 * by formatters and dictionaries.
 */

public class Message implements IMessage {

  /**
   * Every field may be null; the constructors store their arguments without checks.
   */
  ILogger.ILevel level;
  String code;
  String defaultMessage;
  Object args[];
  Throwable throwable;
  IMessage cause;

  /**
   * Create a message with a code. The code will be localized as needed.
   */
  public Message(String code) {
    // With no throwable given, the level defaults to INFO.
    this (ILogger.INFO, code, null, null, null);
  }

  /**
   * Create a message with a severity level and a code. The code will be
   * localized as needed.
   * @param level the message level
   * @param code the message code
   */
  public Message(ILogger.ILevel level, String code) {
    this (level, code, null, null, null);
  }

  /**
   * Create a message with a code and additional parameters. The code will be
   * localized as needed. The additional parameters will be formatted using the
   * message formatting mechanism to achieve message localization.
   */
  public Message(String code, Object args[]) {
    this (ILogger.INFO, code, args, null, null);
  }

  /**
   * Create a message with a severity level, a code and additional parameters.
   * The code will be localized as needed. The additional parameters will be
   * formatted using the message formatting mechanism to achieve message
   * localization.
   * @param level the level
   * @param code the code
   * @param args the parameters
   */
  public Message(ILogger.ILevel level, String code, Object args[]) {
    this (level, code, args, null, null);
  }

  /**
   * Create a message with a code, additional parameters and a default message.
   * The code will be localized as needed. The additional parameters will be
   * formatted using the message formatting mechanism to achieve message
   * localization.
   */
  public Message(String code, Object args[], String defaultMessage) {
    this (ILogger.INFO, code, args, defaultMessage, null);
  }

  /**
   * Create a message with a severity level, code, additional parameters and a
   * default message. The code will be localized as needed. The additional
   * parameters will be formatted using the message formatting mechanism to
   * achieve message localization.
   */
  public Message(ILogger.ILevel level, String code, Object args[], String defaultMessage) {
    this (level, code, args, defaultMessage, null);
  }

  /**
   * Create a message with a code and a cause. The code will be localized as
   * needed.
   */
  public Message(String code, Throwable throwable) {
    // With a throwable given, the level defaults to SEVERE.
    this (ILogger.SEVERE, code, null, null, throwable);
  }

  /**
   * Create a message with a severity level, a code and a cause. The code will
   * be localized as needed.
   */
  public Message(ILogger.ILevel level, String code, Throwable throwable) {
    this (level, code, null, null, throwable);
  }

  /**
   * Create a message with a code, additional parameters and a cause. The code
   * will be localized as needed.
   */
  public Message(String code, Object args[], Throwable throwable) {
    this (ILogger.SEVERE, code, args, null, throwable);
  }

  /**
   * Create a message with a severity level, a code, additional parameters and a
   * cause. The code will be localized as needed.
   */
  public Message(ILogger.ILevel level, String code, Object args[], Throwable throwable) {
    this (level, code, args, null, throwable);
  }

  /**
   * Create a message with a code, additional parameters, a default message and
   * a cause. The code will be localized as needed. The additional parameters
   * will be formatted using the message formatting mechanism to achieve message
   * localization.
   */
  public Message(String code, Object args[], String defaultMessage, Throwable throwable) {
    // This overload defaults to INFO even though a throwable is given, unlike the other overloads
    // that take a throwable.
    this (ILogger.INFO, code, args, defaultMessage, throwable);
  }

  /**
   * Create a message with a severity level, a code, additional parameters, a
   * default message and a cause. The code will be localized as needed. The
   * additional parameters will be formatted using the message formatting
   * mechanism to achieve message localization.
   */
  public Message(ILogger.ILevel level, String code, Object args[], String defaultMessage, Throwable throwable) {
    // The args array is kept by reference, so later changes to it show through getArgs.
    this.level = level;
    this.code = code;
    this.args = args;
    this.defaultMessage = defaultMessage;
    this.throwable = throwable;
  }

  /**
   * Returns the level of this message - if any (returns null if not).
   * @return
   */
  public ILogger.ILevel getLevel() {
    return this.level;
  }

  /**
   * Return the additional parameters associated to this message. Returns
   * <code>null</code> when no additonal parameters are associated.
   */
  public Object[] getArgs() {
    return this.args;
  }

  /**
   * Returns the code of this message. Returns <code>null</code> when no code is
   * associated.
   */
  public String getCode() {
    return this.code;
  }

  /**
   * Returns the default message.
   */
  public String getDefaultMessage() {
    return this.defaultMessage;
  }

  /**
   * Returns the throwable associated to this message. Returns <code>null</code>
   * when no throwable is associated.
   */
  public Throwable getThrowable() {
    return this.throwable;
  }

  /**
   * Sets the cause of this error. Returns this message.
   * 
   * @param cause
   * @return
   */
  public IMessage initCause(IMessage cause) {
    // The cause is separate from throwable, and it can be replaced by any later call.
    this.cause = cause;
    return this;
  }

  /**
   * Returns the cause of this error. Returns <code>null</code> when no cause is
   * associated.
   * 
   * @return
   */
  public IMessage getCause() {
    return this.cause;
  }

}
