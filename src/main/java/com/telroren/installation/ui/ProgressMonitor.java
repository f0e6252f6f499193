/*
 * An IProcessListener that shows a process's progress, either in its own dialog or, once
 * setParentPanel has been called, inside that shared component. createAndShowGUI picks the target
 * from the static parentPanel, and stop disposes the dialog or empties the component. The widgets
 * updated by setProgress, setMessage, setDescription and ping are made by getPanel, so those calls
 * must come after createAndShowGUI.
 */
package com.telroren.installation.ui;

import com.telroren.installation.IProcessListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class ProgressMonitor implements IProcessListener{
    private static final long serialVersionUID = 1859276052439173416L;
    private JProgressBar progressBar;
    private JTextArea taskOutput;
    private JLabel blabla;
    /**
     * Counts ping calls; the count is the only text painted on the bar.
     */
    private int iCount=0;
    private JDialog frame;
    /**
     * Static, so setting it affects every monitor created afterwards and every later call to stop.
     */
    private static JComponent parentPanel=null;
    
    
    JPanel getPanel() {
        final JPanel contents = new JPanel();  
        
        contents.setPreferredSize(new Dimension(400, 160));
        contents.setLayout( new BorderLayout() );
        
        blabla = new JLabel();
        progressBar = new JProgressBar(0, 100);
        // Nothing in this class turns off indeterminate mode, so setProgress stores a value while
        // the bar keeps its animation.
        progressBar.setIndeterminate(true);
        progressBar.setString("(-)");
        progressBar.setStringPainted(true);
        progressBar.setPreferredSize(new Dimension(400, 15));
        
        taskOutput = new JTextArea(5,40);                    
        taskOutput.setMargin(new Insets(3, 3, 3, 3));
        
        taskOutput.setEditable(false);
        taskOutput.setAutoscrolls(true);
        // Organise les widget l'un au dessus de l'autre
        contents.add(progressBar, BorderLayout.NORTH);
        
        // On est bien obligé de réduire la taille du scroll bar
        Object previousScrollBarWidth=UIManager.get ("ScrollBar.width");
        UIManager.put ("ScrollBar.width",     new Integer (13));
        // gère le scroll bar
        JScrollPane scrollPane = new JScrollPane(taskOutput);
        contents.add(scrollPane, BorderLayout.CENTER);

        contents.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // Remet la scroll bar à la normal
        UIManager.put ("ScrollBar.width",   previousScrollBarWidth );

        contents.setVisible(true);

        return contents;
    }
    
    
	public static ProgressMonitor createAndShowGUI(String title) {
    	ProgressMonitor monitor=new ProgressMonitor();
    
    	if (parentPanel==null){
        	JDialog frame = new JDialog();
        	monitor.setFrame(frame);
        	frame.setTitle(title);
        	frame.setResizable(false);
        	// The user cannot close the dialog; only stop removes it.
        	frame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        	frame.setContentPane(monitor.getPanel());
        	frame.pack();
            frame.setLocationRelativeTo(null);
        	frame.setVisible(true);
        }else{
        	// Clears whatever the shared component held before and puts this monitor's panel in
        	// its place.
        	parentPanel.removeAll();
        	JPanel panel=monitor.getPanel();
        	parentPanel.add(panel);
        	panel.doLayout();
        	
        	parentPanel.invalidate();
        	parentPanel.repaint();

        }
		return monitor;
	}

    public void setProgress(int i) {
    	progressBar.setValue(i);
    }

    public void setMessage(String message) {
    	taskOutput.append("\n"+message);
        // The offset is clamped to the text length, so this moves the caret to the end and the
        // last message scrolls into view.
        taskOutput.select(1000000,1000000);
    }

	public void stop() {
		// The dialog is disposed only while no parent component is set; otherwise the shared
		// component is emptied instead.
		if (frame!=null && parentPanel==null) frame.dispose();
		if (parentPanel!=null) {
			parentPanel.removeAll();
			parentPanel.repaint();
		}

	}

	public void setDescription(String message) {
		blabla.setText(message);
		// Replaces the whole log with this one message.
		taskOutput.setText(message);
	}

	public void ping() {
		iCount++;
		progressBar.setString("("+iCount+")");
		// Yields so other threads get a turn between frequent pings.
		Thread.yield();
	}

	void setFrame(JDialog frame) {
		this.frame = frame;
	}


	public static void setParentPanel(JComponent parentPanel) {
		ProgressMonitor.parentPanel = parentPanel;
	}
}
