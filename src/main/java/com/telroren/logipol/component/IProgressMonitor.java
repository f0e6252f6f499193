/*
 * Callback contract for reporting bounded integer progress and closing the monitor.
 */
package com.telroren.logipol.component;

public interface IProgressMonitor
{
    public void setMin(int min);
    public void setMax(int max);
    public void setProgress(int progress);

    public void close();
}
