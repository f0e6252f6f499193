/*
 * A progress panel held in a dialog: a grid of progress rows, a read-only scrolling log and an
 * optional Annuler button. Monitor calls on it are forwarded to the main row, which writes task
 * names back into the log through appendNL. Sub-monitors are extra LogipolProgressInnerPane rows
 * added to the same grid and removed when they call done. The cancel flag lives here and every row
 * reads it through isCanceled; the button is the only shown code that sets it to true, and done
 * hides and disposes the dialog.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

public class LogipolProgressPane extends JPanel implements IProgressMonitor {
    /**
     * Defines the global class information for serialisation
     */
    private static final long serialVersionUID = -6481149189733307668L;

    protected boolean m_bCanceled;
    protected boolean m_isCancelable;
    protected Dialog m_dialog;
    protected int m_maxSubLevel;

    /**
     * Uses 0 for maxSubLevel.
     */
    public LogipolProgressPane(Dialog dialog, boolean isCancelable) {
        this(dialog, isCancelable, 0);
    }

    public LogipolProgressPane(Dialog dialog, boolean isCancelable, int maxSubLevel) {
        super();
        initComponents();

        // Makes the main row report its log lines and cancel queries to this pane.
        m_mainProgress.setOwner(this);
        m_mainProgress.getLabel().setFont(SwingConstants.LOGIPOL_FONT_GRAS);

        m_dialog = dialog;
        m_isCancelable = isCancelable;
        // Runs after m_isCancelable is assigned because it also decides whether the button is
        // enabled.
        setCanceled(false);
        m_maxSubLevel = maxSubLevel;

        if (m_isCancelable) {
            m_bCancel.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    LogipolProgressPane.this.setCanceled(true);
                }
            });
        } else {
            // Without cancel support the button is taken out of the layout rather than only
            // disabled.
            m_bottomPanel.remove(m_bCancel);
        }
        m_area.setFont(SwingConstants.LOGIPOL_FONT);
        m_area.setForeground(SwingConstants.LOGIPOL_BLUE);
    }

    /**
     * Resolves IProgressMonitor to this pane, Window to the dialog, and any class this pane is an
     * instance of to this pane; anything else gives null. Sub-monitor rows fall back to this
     * method, so asking one for Window returns the dialog.
     */
    public Object getAdapter(Object adapter) {
        Object oRet = null;
        if (adapter.equals(IProgressMonitor.class)) {
            oRet = this;
        } else if (adapter.equals(Window.class)) {
            oRet = m_dialog;
        } else if (adapter instanceof Class
                && ((Class) adapter).isAssignableFrom(getClass())) {
            oRet = this;
        }
        System.out.println("LogipolProgressPane.getAdapter() >return=" + oRet);
        return oRet;
    }

    /**
     * The main row's parent is jPanel1, whose GridLayout(0, 1) has one column and any number of
     * rows, so the new row appears below the existing ones. validate on the dialog relays it out,
     * so a dialog must be present here.
     */
    IProgressMonitor createSubMonitor() {
        LogipolProgressInnerPane supp = new LogipolProgressInnerPane();
        m_mainProgress.getParent().add(supp);
        supp.setOwner(this);
        m_dialog.validate();
        return supp;
    }

    void removeSubMonitor(LogipolProgressInnerPane pane) {
        // Guards the main row, whose done also lands here, so it stays on screen.
        if (pane == m_mainProgress)
            return;
        m_mainProgress.getParent().remove(pane);
        m_dialog.validate();
    }

    // ==========================================================
    // IProgressMonitor
    // ==========================================================

    public void beginTask(String name, int totalWork) {
        m_mainProgress.beginTask(name, totalWork);
    }

    protected void appendNL(String text) {
        // Moving the caret to the end of the text makes the scroll pane follow the newest line.
        m_area.append(text + "\n");
        int len = m_area.getText().length();
        m_area.setCaretPosition(len);
    }

    /**
     * Only closes the dialog; the main row's done is not called.
     */
    public void done() {
        if (m_dialog != null) {
            m_dialog.setVisible(false);
            m_dialog.dispose();
        }
    }

    public IProgressMonitor getSubMonitor() {
        // The main row calls back into createSubMonitor, so the new row is added to this pane's
        // grid.
        return m_mainProgress.getSubMonitor();
    }

    public boolean isCanceled() {
        return m_bCanceled;
    }

    public void setCanceled(boolean value) {
        m_bCanceled = value;
        // The button stays enabled only while cancel is supported and not yet requested, so one
        // click disables it.
        m_bCancel.setEnabled(m_isCancelable && !m_bCanceled);
    }

    public void setTaskName(String name) {
        m_mainProgress.setTaskName(name);
    }

    public void subTask(String name) {
        m_mainProgress.subTask(name);
    }

    public void worked(int work) {
        m_mainProgress.worked(work);
    }

    /**
     * this holds jPanel2 in the center and the button bar at the bottom; jPanel2 holds the grid of
     * progress rows at the top and the log filling the rest.
     */
    private void initComponents() {
        jPanel2 = new JPanel();
        jPanel1 = new JPanel();
        m_mainProgress = new LogipolProgressInnerPane();
        m_areaScrollPane = new JScrollPane();
        m_area = new JTextArea();
        m_bottomPanel = new JPanel();
        m_bCancel = new LogipolButton();

        // ======== this ========
        setLayout(new BorderLayout());
        setBackground(new Color(255, 255, 255));

        // ======== jPanel2 ========
        {
            jPanel2.setLayout(new BorderLayout());
            jPanel2.setOpaque(false);

            // ======== jPanel1 ========
            {
                jPanel1.setLayout(new GridLayout(0, 1));
                jPanel1.setOpaque(false);
                jPanel1.add(m_mainProgress);
            }
            jPanel2.add(jPanel1, BorderLayout.NORTH);

            // ---- m_area ----
            m_area.setEditable(false);
            m_areaScrollPane.setViewportView(m_area);
            jPanel2.add(m_areaScrollPane, BorderLayout.CENTER);
        }
        add(jPanel2, BorderLayout.CENTER);

        // ======== m_bottomPanel ========
        {
            m_bottomPanel.setLayout(new BorderLayout());
            m_bottomPanel.setBackground(new Color(255, 255, 255));
            m_bottomPanel.setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));

            // ---- m_bCancel ----
            m_bCancel.setText("Annuler");
            m_bottomPanel.add(m_bCancel, BorderLayout.EAST);
        }
        add(m_bottomPanel, BorderLayout.SOUTH);
    }
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JTextArea m_area;
    private JScrollPane m_areaScrollPane;
    private LogipolButton m_bCancel;
    private JPanel m_bottomPanel;
    private LogipolProgressInnerPane m_mainProgress;

}
