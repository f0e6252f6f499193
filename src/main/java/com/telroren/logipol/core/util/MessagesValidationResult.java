package com.telroren.logipol.core.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The validation result class.
 */

public class MessagesValidationResult implements IValidationResult {

  String objectName;
  List rejected;
  List infos;
  List contents;
  List warnings;
  List subResults;

  /**
   * The constructor.
   * @param objectName the name of the object (used for reporting).
   */
  public MessagesValidationResult(String objectName) {
    super();
    this.objectName = objectName;
  }

  @Override
  public void addSubResult(IValidationResult subResult) {
    // The lists are created lazily; until then each getter returns Collections.EMPTY_LIST, which
    // is immutable.
    if (this.subResults == null) {
      this.subResults = new ArrayList();
    }
    this.subResults.add(subResult);
  }

  @Override
  public IValidationResult createSubResult(String objectName) {
    // The child is attached before it is returned, so whatever is recorded on it later stays
    // visible from this parent.
    IValidationResult result = new MessagesValidationResult(objectName);
    addSubResult(result);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public List subResults() {
    if (this.subResults == null) {
      return Collections.EMPTY_LIST;
    } else {
      return this.subResults;
    }
  }

  @Override
  public String getObjectName() {
    return this.objectName;
  }

  @Override
  public int getRejectionCount() {
    return (this.rejected == null) ? 0 : this.rejected.size();
  }

  @Override
  public int getSubResultCount() {
    return (this.subResults == null) ? 0 : this.subResults.size();
  }

  @Override
  public boolean hasRejections() {
    return getRejectionCount() > 0;
  }

  @Override
  public boolean hasSubResults() {
    return getSubResultCount() > 0;
  }

  /**
   * @see IValidationResult#reject(IMessage)
   */
  @Override
  public void reject(IMessage message) {
    if (this.rejected == null) {
      this.rejected = new ArrayList();
    }
    this.rejected.add(message);
    // Each message goes into its own kind list and into contents, so it appears in both.
    addMessage(message);
  }

  /**
   * @see IValidationResult#reject(String, Object[], String, Throwable)
   */
  @Override
  public void reject(String code, Object[] args, String defaultMessage, Throwable throwable) {
    // Rejections built from a code are always SEVERE.
    reject(new Message(ILogger.SEVERE, code, args, defaultMessage, throwable));
  }

  /**
   * @see IValidationResult#reject(String, Object[], String)
   */
  @Override
  public void reject(String code, Object[] args, String defaultMessage) {
    reject(code, args, defaultMessage, null);
  }

  /**
   * @see IValidationResult#reject(String, String, Throwable)
   */
  @Override
  public void reject(String code, String defaultMessage, Throwable throwable) {
    reject(code, null, defaultMessage, throwable);
  }

  /**
   * @see IValidationResult#reject(String, String)
   */
  @Override
  public void reject(String code, String defaultMessage) {
    reject(code, null, defaultMessage, null);
  }

  /**
   * @see IValidationResult#reject(String, Throwable)
   */
  @Override
  public void reject(String code, Throwable throwable) {
    // The String cast picks the four-argument overload over the Throwable one.
    reject(code, null, (String) null, throwable);
  }

  /**
   * @see IValidationResult#reject(String)
   */
  @Override
  public void reject(String code) {
    reject(code, null, (String) null, null);
  }

  /**
   * Returns the list of the rejections associated to this result.
   */
  @Override
  public List getRejections() {
    return (this.rejected == null) ? Collections.EMPTY_LIST : this.rejected;
  }

  /**
   * Adds an informational message.
   */
  @Override
  public void info(IMessage message) {
    if (this.infos == null) {
      this.infos = new ArrayList();
    }
    this.infos.add(message);
    addMessage(message);
  }

  /**
   * Adds an informational message with a code and a default message.
   */
  @Override
  public void info(String code, String defaultMessage) {
    info(new Message(ILogger.INFO, code, null, defaultMessage));
  }

  /**
   * Adds an informational message with a code but no default message.
   */
  @Override
  public void info(String code) {
    info(new Message(ILogger.INFO, code));
  }

  /**
   * Adds an warning message.
   */
  @Override
  public void warning(IMessage message) {
    if (this.warnings == null) {
      this.warnings = new ArrayList();
    }
    this.warnings.add(message);
    addMessage(message);
  }

  /**
   * Adds an warning message with a code and a default message.
   */
  @Override
  public void warning(String code, String defaultMessage) {
    warning(new Message(ILogger.WARNING, code, null, defaultMessage));
  }

  /**
   * Adds an warning message with a code but no default message.
   */
  @Override
  public void warning(String code) {
    warning(new Message(ILogger.WARNING, code));
  }

  /**
   * Returns the list of the informational messages associated to this result.
   */
  @Override
  public List getInfos() {
    return (this.infos == null) ? Collections.EMPTY_LIST : this.infos;
  }

  /**
   * Returns the list of the warning messages associated to this result.
   */
  @Override
  public List getWarnings() {
    return (this.warnings == null) ? Collections.EMPTY_LIST : this.warnings;
  }

  /**
   * Returns the list of the informational messages having the given code.
   */
  public List findInfos(String code) {
    List result = new ArrayList();
    if (this.infos != null) {
      for (int i = 0; i < this.infos.size(); i++) {
        IMessage message = (IMessage) this.infos.get(i);
        // UtilToolkit.compare is given code as is, so a null code is passed through.
        if (UtilToolkit.compare(code, message.getCode()) == 0) {
          result.add(message);
        }
      }
    }
    return result;
  }

  void addMessage(IMessage message) {
    if (this.contents == null) {
      this.contents = new ArrayList();
    }
    this.contents.add(message);
  }

  /**
   * @see IValidationResult#getContents()
   */
  @Override
  @SuppressWarnings("unchecked")
  public List getContents() {
    return (this.contents == null) ? Collections.EMPTY_LIST : this.contents;
  }

  /**
   * Returns true if this validation result contains some information.
   */
  @Override
  public boolean hasRecords() {
    // Subresults are not counted; a result with records only in its children reports false.
    return (this.rejected != null && this.rejected.size() > 0 || this.infos != null && this.infos.size() > 0 || this.warnings != null
    && this.warnings.size() > 0);
  }

}
