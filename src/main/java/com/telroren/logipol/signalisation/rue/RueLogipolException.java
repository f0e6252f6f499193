/*
 * Checked exception that RueLogipol and CorrespondanceRuesCUC throw in place of data-layer
 * failures, passing the original exception as cause.
 */
package com.telroren.logipol.signalisation.rue;

public class RueLogipolException extends Exception
{
  private static final long serialVersionUID = 5250178298827152518L;

  public RueLogipolException()
  {
  }

  public RueLogipolException(String message)
  {
    super(message);
  }

  public RueLogipolException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public RueLogipolException(Throwable cause)
  {
    super(cause);
  }
}
