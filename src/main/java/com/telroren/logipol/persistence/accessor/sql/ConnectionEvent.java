/*
 * Records one connection or transaction lifecycle event: a type code from the constants below, the
 * source object, the creation time in milliseconds, and an Exception built at construction whose
 * stack trace shows where the event was raised. The constructor rejects any code outside 1 to 10
 * with IllegalArgumentException. getTypeToString maps the stored code to a display label.
 */
package com.telroren.logipol.persistence.accessor.sql;

public class ConnectionEvent {

  public final static int CREATION = 1;
  public final static int ACTIVATION = 2;
  public final static int RELEASE = 3;
  public final static int CLOSED = 4;
  public final static int DISPOSED = 5;
  
  public final static int TRANSACTION_CREATION = 6;
  public final static int TRANSACTION_BEGIN = 7;
  public final static int TRANSACTION_COMMIT = 8;
  public final static int TRANSACTION_ROLLBACK = 9;
  public final static int TRANSACTION_END = 10;

  long timestamp;
  Exception causedBy;
  int type;
  Object source;
  
  public ConnectionEvent(Object source, int eventType) {
    super();
    switch (eventType) {
      case CREATION:
      case ACTIVATION:
      case RELEASE:
      case CLOSED:
      case DISPOSED:
      case TRANSACTION_CREATION:
      case TRANSACTION_BEGIN:
      case TRANSACTION_COMMIT:
      case TRANSACTION_ROLLBACK:
      case TRANSACTION_END:
        this.type = eventType;
        timestamp = System.currentTimeMillis();
        // The Exception is never thrown; creating it captures the constructing thread's stack, so
        // causedBy() shows which call path produced the event.
        causedBy = new Exception();
        this.source = source;
        break;
      default:
        throw new IllegalArgumentException("Type d'évènement inconnu");
    }
  }
  public Exception causedBy() {
    return causedBy;
  }
  public long timestamp() {
    return timestamp;
  }
  public int getType() {
    return type;
  }

  public Object getSource(){
  	return source;
  }

  public String getTypeToString() {
    switch (getType()) {
      case CREATION:
      // Both creation kinds share one label, so the label alone cannot tell a connection creation
      // from a transaction creation.
      case TRANSACTION_CREATION:
        return "création";
      case ACTIVATION:
        return "activation";
      case RELEASE:
        return "libération";
      case CLOSED:
        return "Fermeture";
      case DISPOSED:
        return "déstruction";
      case TRANSACTION_BEGIN:
        return "begin";
      case TRANSACTION_COMMIT:
        return "commit";
      case TRANSACTION_ROLLBACK:
        return "rollback";
      case TRANSACTION_END:
        return "end";

      // Reached only if type was changed after construction, since the constructor accepts only
      // the ten known codes.
      default:
        return "inconnu ?";
    }
  }
}
