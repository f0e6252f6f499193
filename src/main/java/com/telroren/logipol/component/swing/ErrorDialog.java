/*
 * Shows a message above one collapsible row per throwable in a cause chain; showError places it in
 * a modal JOptionPane error dialog. Each row shows the throwable's localized message and a toggle
 * button that attaches or detaches a scroll pane with its stack trace. After each toggle, repack
 * resizes the enclosing window around its old centre.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class ErrorDialog extends JPanel {
	public static void main(String [] args) {
		// Three linked throwables, so the dialog shows three rows.
		Throwable thr = new RuntimeException(new Exception(new SQLException() ));
		
		showError(null,"Logipol+","Erreur à la connexion",thr);
	}

    /**
     * The panel goes in as the message object; showMessageDialog is modal and returns once the
     * dialog closes.
     */
    public final static void showError(Component parentComponent, String title, String message, Throwable thr) {
    	ErrorDialog ed = new ErrorDialog(parentComponent,message, thr);
        JOptionPane.showMessageDialog(parentComponent, ed , title, JOptionPane.ERROR_MESSAGE);
    }
	
	Component parentComponent;
	String message;
	Throwable thr;
	ButtonGroup group;
	
	
	public ErrorDialog(Component parentComponent, String message, Throwable thr) {
		this.parentComponent = parentComponent;
		this.message = message;
		this.thr = thr;
		group = new ButtonGroup();
		initComponent();
	}
	
	protected void initComponent() {
		setLayout(new BorderLayout());
		JLabel txt = new JLabel();
		txt.setText(message);
		add(BorderLayout.NORTH, txt);
		// Reserves 5 pixels on each side and paints two one-pixel lines inside the bottom inset,
		// then restores the previous colour for later painting.
		txt.setBorder(new Border() {
			Insets insets = new Insets(5,5,5,5);
			public Insets getBorderInsets(Component c) {
				return insets;
			}
			public boolean isBorderOpaque() {
				return true;
			}
			public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
				Color col = g.getColor();
				g.setColor(SwingConstants.LOGIPOL_BLUE);
				g.drawLine(x + 2, h - 2, x + w - 2, h - 2);
				g.drawLine(x + 2, h - 3, x + w - 2, h - 3);
				g.setColor(col);
			}
		});
		txt.setForeground(SwingConstants.LOGIPOL_BLUE);
		
		JPanel p = new JPanel();
		add(BorderLayout.CENTER,p);
		p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
		
		// Follows getCause until it returns null; a null throwable adds no rows.
		Throwable t = thr;
		while(t != null) {
			ExpandablePanel ep = new ExpandablePanel(t);
			ep.setAlignmentX(Component.LEFT_ALIGNMENT);	
			p.add(ep);
			t = t.getCause();
		}
	}
	
	/**
	 * Keeps the window centre fixed across pack: x = 100 and width 400 give centre 300; packed to
	 * 600 wide, the window moves to x = 0. With no window ancestor, nothing changes.
	 */
	protected void repack() {
		Window w = SwingUtilities.getWindowAncestor(this);
		if(w != null) {
			int x = w.getX();
			int y = w.getY();
			int x2 = (int)(x + 0.5 * w.getWidth());
			int y2 = (int)(y + 0.5 * w.getHeight());
			w.pack();
			w.setLocation((int)(x2 - 0.5 * w.getWidth()),(int)(y2 - 0.5 * w.getHeight()));
		}
	}

	class ExpandablePanel extends JPanel {
		JScrollPane sub;
		
		ExpandablePanel(Throwable thr) {
			this.setLayout(new BorderLayout());
			
			final JPanel subPanel = new JPanel();
			subPanel.setLayout(new BorderLayout());
			this.add(BorderLayout.NORTH,subPanel);		
			
			String message = thr.getLocalizedMessage();
			if(message == null) message = "";
			// Newlines become <br> because the label text is rendered as HTML.
			message = message.replaceAll("\n","<br> ");
			subPanel.add(BorderLayout.CENTER,new JLabel("<html>" + message + "</html>" ));
	
			// Border and child painting are suppressed and the content area is unfilled, so only
			// the icon shows.
			final JToggleButton but = new JToggleButton(SwingConstants.NO_ICON) {
				protected void paintBorder(Graphics g) {}
				protected void paintChildren(Graphics g) {}	
			};
			but.setContentAreaFilled(false);
			but.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(but.isSelected()) {
						ExpandablePanel.this.add(BorderLayout.CENTER,sub);
						but.setIcon(SwingConstants.CANCEL_ICON);
					} else {
						ExpandablePanel.this.remove(sub);
						but.setIcon(SwingConstants.NO_ICON);
					}
					repack();
				}
			});
			
			subPanel.add(BorderLayout.EAST,but);
			
			final JTextArea area = new JTextArea();
			// Built once but attached only while the button is selected; the 200 by 200 size
			// bounds it, and longer traces scroll.
			sub = new JScrollPane(area);
			sub.setBorder(BorderFactory.createLoweredBevelBorder());		
			sub.setMaximumSize(new Dimension(200,200));
			sub.setPreferredSize(new Dimension(200,200));
			area.setText(toThrString(thr));
			area.setEditable(false);
		}
	}
	
	/**
	 * The printed trace includes the Caused by sections, so each row's text repeats the traces of
	 * the rows below it.
	 */
	static String toThrString(Throwable thr) {
		StringWriter writer = new StringWriter();
		PrintWriter pWriter = new PrintWriter(writer);
		thr.printStackTrace(pWriter);
		pWriter.flush();
		return writer.getBuffer().toString();
	}
}
