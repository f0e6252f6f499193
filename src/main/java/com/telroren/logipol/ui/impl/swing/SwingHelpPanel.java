/*
 * Shows help text read from a classpath resource in a label, with a close button below it. The
 * constructor builds the widgets first, then reads the resource at folder plus slash plus file
 * name line by line. If the resource is missing or reading fails, an HTML error message is shown
 * instead. Fermer closes the enclosing modal dialog through DefaultModuleUI.closeDialog.
 */
package com.telroren.logipol.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingHelpPanel extends JPanel {

    private static final long serialVersionUID = 3417164921461429961L;

    private String fichierAide;
  
    private LogipolButton m_bFermer;
    private JLabel m_texte;
   
    
    public SwingHelpPanel(String folder, String fichier) {
        
        //cree les composants
        initComponents();
      
        fichierAide = fichier;
        
       
        // A path that starts with a slash resolves from the classpath root, otherwise relative to
        // this class's package; for example, folder "/help" and file "a.html" give "/help/a.html".
        InputStream is = getClass().getResourceAsStream(folder + "/" + fichierAide);
        String aidetxt = "";
        if(is != null) {
        	try {
	            InputStreamReader isr = new InputStreamReader( is );
	            BufferedReader r = new BufferedReader( isr );
	            
	            String ligne;
	            
	            
	            // Each line gets a newline appended; if the text begins with <html>, the label
	            // renders it as HTML and these newlines do not break lines.
	            while( ( ligne = r.readLine() ) != null ) {
	            	aidetxt = aidetxt + ligne + "\n";
	            }
	            
	            r.close();
        	} catch( Exception e) {
        		e.printStackTrace();
        		// Any read error discards the partial text and shows the exception class and its
        		// localized message instead.
        		aidetxt = "<html>"+
        		"Erreur :<br>"+
        		"  " + e.getClass().toString()+"<br>"+
        		"  " + e.getLocalizedMessage() +
        		"</html>";
        	}
        } else {
        	// A null stream means the resource was not found, and the full path attempted is
        	// displayed.
        	aidetxt = "<html>"+
        	"Erreur :<br>"+
        	folder+"/"+fichierAide+"<br>" +
        	"non trouv\u00e9." +
        	"</html>";
        }
        m_texte.setText( aidetxt );
    }
    
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        m_texte = new JLabel();
        m_bFermer = new LogipolButton();
        
        setLayout( new AbsoluteLayout() );
        
        setBackground( new Color( 255, 255, 255 ) );
        // The text is anchored at the top left.
        m_texte.setVerticalAlignment( JLabel.TOP );
        m_texte.setHorizontalTextPosition( JLabel.LEFT );
        m_texte.setVerticalTextPosition( JLabel.TOP );
        // The text is fixed at 395 by 270 from 5,5; with no scroll pane, longer help text is
        // clipped.
        add( m_texte, new AbsoluteConstraints( 5, 5, 395, 270 ) );
        
        m_bFermer.setToolTipText( "Fermer la fen\u00eatre" );
        m_bFermer.setText( "Fermer" );
        m_bFermer.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent evt ) {
                m_bFermerActionPerformed( evt );
            }
        } );
        
        // A height of -1 lets the button's preferred height apply.
        add( m_bFermer, new AbsoluteConstraints( 310, 285, 85, -1 ) );
        
    }//GEN-END:initComponents
    
    private void m_bFermerActionPerformed( ActionEvent evt ) {//GEN-FIRST:event_m_bFermerActionPerformed
    	// Walks up the parent chain to the nearest ModalDialog, then hides and disposes it; if the
    	// panel has no such ancestor, the click does nothing.
    	DefaultModuleUI.closeDialog(this);
    }//GEN-LAST:event_m_bFermerActionPerformed
    
    
    
 }
