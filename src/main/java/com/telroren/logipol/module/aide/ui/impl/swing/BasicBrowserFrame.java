/*
 * Small Swing HTML browser window used to show help pages. A JEditorPane renders the current URL,
 * and two URL stacks hold the Back and Forward history. setUrl is the entry point for new pages,
 * called by SwingAideUI or by a clicked link. It stores the current page in the back history and
 * drops the forward history. setUrl, Back and Forward all load through onSetUrl, which first
 * brings the button states in line with the stacks. SwingAideUI calls setUrl before open.
 */
package com.telroren.logipol.module.aide.ui.impl.swing;

import java.awt.Component;
import java.awt.Graphics;
import java.io.IOException;
import java.net.URL;
import java.util.Stack;

import javax.swing.Icon;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class BasicBrowserFrame extends javax.swing.JFrame {

    private static final long serialVersionUID = 3585592175840849680L;

    /**
     * Pages to return to, most recent on top. Back is enabled only while this stack is not empty,
     * so popping it through the button does not meet an empty stack.
     */
    Stack backStack = new Stack();

    /**
     * Pages left by going Back, which Forward replays. setUrl clears it once a new page is chosen.
     */
    Stack nextStack = new Stack();

    /** Creates new form BasicBrowserFrame */
    public BasicBrowserFrame() {
        initComponents();

        // Clicked links go through setUrl, so they enter the history like any other new page.
        jEditorPane1.addHyperlinkListener(new LinkFollower());

        m_back.setRolloverEnabled(true);
        // The rollover image is the same icon drawn one pixel lower and further right, which gives
        // the flat buttons a pressed look on hover.
        m_back.setRolloverIcon(new RolloverIcon(m_back.getIcon()));

        m_next.setRolloverEnabled(true);
        m_next.setRolloverIcon(new RolloverIcon(m_next.getIcon()));

        m_reload.setRolloverEnabled(true);
        m_reload.setRolloverIcon(new RolloverIcon(m_reload.getIcon()));

        pack();
        // This fixed size replaces the size that pack computed.
        setSize(640, 360);

        // Replaces the EXIT_ON_CLOSE set in initComponents, so closing a help window disposes only
        // that window and does not end the application.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {

            public void windowClosing(java.awt.event.WindowEvent evt) {
                setVisible(false);
                dispose();
            }
        });

        // Both stacks are still empty, so Back and Forward start disabled.
        updateStatus();
    }

    public void open() {
        setVisible(true);
    }

    protected void updateStatus() {
        m_back.setEnabled(this.backStack.size() > 0);
        m_next.setEnabled(this.nextStack.size() > 0);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        jToolBar1 = new javax.swing.JToolBar();
        m_back = new javax.swing.JButton();
        m_next = new javax.swing.JButton();
        m_reload = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        jEditorPane1 = new javax.swing.JEditorPane();
        m_label = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        m_back.setIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/com/telroren/logipol/module/aide/ui/impl/swing/resources/back.png")));
        m_back.setBorderPainted(false);
        m_back.setContentAreaFilled(false);
        m_back.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_backActionPerformed(evt);
            }
        });

        jToolBar1.add(m_back);

        m_next.setIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/com/telroren/logipol/module/aide/ui/impl/swing/resources/forward.png")));
        m_next.setBorderPainted(false);
        m_next.setContentAreaFilled(false);
        m_next.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_nextActionPerformed(evt);
            }
        });

        jToolBar1.add(m_next);

        m_reload.setIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/com/telroren/logipol/module/aide/ui/impl/swing/resources/refresh.png")));
        m_reload.setBorderPainted(false);
        m_reload.setContentAreaFilled(false);
        m_reload.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_reloadActionPerformed(evt);
            }
        });

        jToolBar1.add(m_reload);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.NORTH);

        jScrollPane1.setViewportView(jEditorPane1);

        getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

        m_label.setText("<html><b>URL</b>:</html>");
        getContentPane().add(m_label, java.awt.BorderLayout.SOUTH);

        pack();
    }

    /**
     * Loads the displayed URL again. Nothing happens if no page has been shown yet, and load
     * errors are only printed.
     */
    private void m_reloadActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            URL currentUrl = jEditorPane1.getPage();
            if (currentUrl != null) {
                jEditorPane1.setPage(currentUrl);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    private void m_nextActionPerformed(java.awt.event.ActionEvent evt) {
        // Trace: after visiting A, B and C the back stack is [A, B]. Back pops B, pushes C onto
        // the forward stack and shows B. Forward then pops C and pushes B back.
        URL page = (URL) this.nextStack.pop();
        this.backStack.push(jEditorPane1.getPage());

        onSetUrl(page);
    }

    private void m_backActionPerformed(java.awt.event.ActionEvent evt) {
        URL page = (URL) this.backStack.pop();
        this.nextStack.push(jEditorPane1.getPage());

        onSetUrl(page);
    }

    /**
     * Callers have already changed the stacks, so the button states are refreshed before loading.
     * A failed load is only printed and leaves the history as it was changed.
     */
    protected void onSetUrl(URL page) {
        updateStatus();
        try {
            jEditorPane1.setPage(page);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * @param url
     */
    public void setUrl(URL url) {
        // Only a page that is actually shown is recorded, so the first setUrl leaves the back
        // stack empty.
        URL currentUrl = jEditorPane1.getPage();
        if (currentUrl != null) {
            this.backStack.push(currentUrl);
        }
        this.nextStack.clear();

        // The URL label changes only here, so Back and Forward leave it showing the last page set
        // with setUrl.
        m_label.setText("<html><b>URL:</b> " + url.toString() + "</html>");
        onSetUrl(url);
    }

    /**
     * @param args
     *            the command line arguments
     */
    public static void main(String args[]) {
        // Run on its own, the class shows an empty frame on the Swing event dispatch thread.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                new BasicBrowserFrame().setVisible(true);
            }
        });
    }

    /**
     * Keeps the wrapped icon's width and height, so the button layout does not move. For example,
     * painting at (4, 4) draws the image at (5, 5).
     */
    class RolloverIcon implements Icon {

        Icon delegate;

        RolloverIcon(Icon delegate) {
            this.delegate = delegate;
        }

        /*
         * (non-Javadoc)
         * 
         * @see javax.swing.Icon#getIconHeight()
         */
        public int getIconHeight() {
            return this.delegate.getIconHeight();
        }

        /*
         * (non-Javadoc)
         * 
         * @see javax.swing.Icon#getIconWidth()
         */
        public int getIconWidth() {
            return this.delegate.getIconWidth();
        }

        /*
         * (non-Javadoc)
         * 
         * @see javax.swing.Icon#paintIcon(java.awt.Component,
         *      java.awt.Graphics, int, int)
         */
        public void paintIcon(Component c, Graphics g, int x, int y) {
            this.delegate.paintIcon(c, g, x + 1, y + 1);
        }

    }

    private javax.swing.JEditorPane jEditorPane1;

    private javax.swing.JScrollPane jScrollPane1;

    private javax.swing.JToolBar jToolBar1;

    private javax.swing.JButton m_back;

    private javax.swing.JLabel m_label;

    private javax.swing.JButton m_next;

    private javax.swing.JButton m_reload;

    class LinkFollower implements HyperlinkListener {

        public LinkFollower() {
            super();
        }

        /*
         * (non-Javadoc)
         * 
         * @see javax.swing.event.HyperlinkListener#hyperlinkUpdate(javax.swing.event.HyperlinkEvent)
         */
        public void hyperlinkUpdate(HyperlinkEvent e) {
            // Only ACTIVATED events, meaning clicks, trigger navigation; hover events are ignored.
            if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                setUrl(e.getURL());
            }
        }

    }

}
