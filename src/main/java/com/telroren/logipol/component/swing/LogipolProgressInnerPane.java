/*
 * A progress row showing a task label above a progress bar, implementing the progress monitor
 * calls for one level of work. Task and subtask names go both to this row and to the owning
 * LogipolProgressPane's log through appendNL. Cancel state and sub-monitor creation are delegated
 * to the owner, and done asks the owner to remove the row. setOwner must be called before
 * beginTask, setTaskName, done or the cancel calls, since they all use the owner.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class LogipolProgressInnerPane extends JPanel implements IProgressMonitor {
    /**
     * Defines the global class information for serialisation
     */
    private static final long serialVersionUID = 7767020413901329684L;
    
    private LogipolProgressPane m_owner;
    private LogipolLabel m_label;
    private JProgressBar m_progress;

    public LogipolProgressInnerPane() {
        super();
        initComponents();
        // An empty, non-null string replaces the default percentage text, so the bar shows no
        // number until subTask supplies one.
        m_progress.setStringPainted(true);
        m_progress.setString("");
    }

    /**
     * Looks up in order: IProgressMonitor itself, then any class this pane is an instance of, then
     * the owner; the result is null with no owner. adapter must be non-null because equals is
     * called on it.
     */
    public Object getAdapter(Object adapter) {
        Object oRet = null;
        if (adapter.equals(IProgressMonitor.class)) {
            oRet = this;
        } else if (adapter instanceof Class
                && ((Class) adapter).isAssignableFrom(getClass())) {
            oRet = this;
        } else if (m_owner != null) {
            oRet = m_owner.getAdapter(adapter);
        }
        return oRet;
    }

    public void setOwner(LogipolProgressPane owner) {
        m_owner = owner;
    }

    public LogipolLabel getLabel() {
        return m_label;
    }

    private void initComponents() {
        m_label = new LogipolLabel();
        m_progress = new JProgressBar();

        // ======== this ========
        setLayout(new BorderLayout());
        setOpaque(false);
        // ---- m_label ----
        m_label.setText("   ");
        add(m_label, BorderLayout.CENTER);

        // ---- m_progress ----
        m_progress.setBackground(new Color(255, 255, 255));
        m_progress.setFont(SwingConstants.LOGIPOL_FONT);
        m_progress.setForeground(SwingConstants.LOGIPOL_BLUE);
        add(m_progress, BorderLayout.SOUTH);
    }

    // ==========================================================
    // IProgressMonitor
    // ==========================================================

    public void beginTask(String name, int totalWork) {
        setTaskName(name);
        m_progress.setMinimum(0);
        m_progress.setMaximum(totalWork);
        // -1 means the amount of work is unknown
        if (totalWork == UNKNOWN) {
            m_progress.setIndeterminate(true);
        } else {
            m_progress.setValue(0);
        }
    }

    public void done() {
        // Setting the maximum to the current value makes the bar read full, e.g. value 40 of 100
        // becomes 40 of 40.
        m_progress.setMaximum(m_progress.getValue());
        
        // The owner ignores this call for its main row, so only sub-monitor rows are removed.
        m_owner.removeSubMonitor(this);
    }

    public IProgressMonitor getSubMonitor() {
        return m_owner.createSubMonitor();
    }

    public boolean isCanceled() {
        return m_owner.isCanceled();
    }

    public void setCanceled(boolean value) {
        m_owner.setCanceled(value);
    }

    public void setTaskName(String name) {
        m_label.setText(name);
        m_owner.appendNL(name);
    }

    public void subTask(String name) {
        // With a null name, painting is turned off, since setString(null) would make the bar show
        // a percentage instead.
        m_progress.setStringPainted(name != null);
        m_progress.setString(name);
        if (name != null)
            m_owner.appendNL(">" + name);
    }

    /**
     * Adds the increment to the current value; the bar's model clamps the result to its range,
     * e.g. value 90, maximum 100, worked(20) gives 100.
     */
    public void worked(int work) {
        int val = m_progress.getValue();
        m_progress.setValue(val + work);
    }

}
