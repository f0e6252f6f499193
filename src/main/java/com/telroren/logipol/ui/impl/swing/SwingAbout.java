/*
 * Builds an about panel at fixed pixel positions: a picture on the left, a bordered status area, a
 * message label and two buttons. The status area and a read-only configuration text box occupy the
 * same spot, and the Configuration button switches which one shows and relabels itself. Callers
 * fill the panel through setInfo, setMessage and setConfiguration. The Fermer button disposes the
 * modal dialog passed to the constructor.
 */
package com.telroren.logipol.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.util.swing.ModalDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingAbout extends JPanel {

    private static final long serialVersionUID = -6543753013120430494L;

    /**
     * Dialog closed by the Fermer button; if it is null, that button does nothing.
     */
    ModalDialog modalDialog;

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private TextArea detailConfiguration;

    private LogipolLabel infoLabel;

    private JPanel infosSystem;

    private JLabel jLabel1;

    private LogipolButton m_btConfiguration;

    private LogipolButton m_btFermer;

    // End of variables declaration//GEN-END:variables

    /** Creates new form SwingAbout */
    public SwingAbout( ModalDialog modalDialog ) {
        this.modalDialog = modalDialog;
        initComponents();
        // Clears the placeholder text set in initComponents, so the label stays blank until
        // setMessage is called.
        infoLabel.setText( "" );
        // Starts in status view; the configuration box overlaps the status panel and stays hidden
        // until the Configuration button is pressed.
        detailConfiguration.setVisible( false );
    }

    public void setInfo( Component infoComponent ) {
        // infosSystem uses BorderLayout, so a component added without a constraint goes to its
        // center.
        infosSystem.add( infoComponent );
    }

    /**
     * @param message
     */
    public void setMessage( String message ) {
        infoLabel.setText( message );
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        infosSystem = new JPanel();
        m_btConfiguration = new LogipolButton();
        m_btFermer = new LogipolButton();
        infoLabel = new LogipolLabel();
        jLabel1 = new JLabel();
        detailConfiguration = new TextArea();

        setBackground( new Color( 255, 255, 255 ) );
        setLayout( new AbsoluteLayout() );

        infosSystem.setBackground( new Color( 255, 255, 255 ) );
        infosSystem.setBorder( BorderFactory
                .createBevelBorder( javax.swing.border.BevelBorder.LOWERED ) );
        infosSystem.setLayout( new BorderLayout() );

        // AbsoluteConstraints take x, y, width and height: the status panel sits at 260,60 and
        // measures 250 by 180.
        add( infosSystem, new AbsoluteConstraints( 260, 60, 250, 180 ) );

        m_btConfiguration
                .setToolTipText( "Affiche le d\u00e9tail de votre configuration." );
        m_btConfiguration.setText( "Configuration" );
        m_btConfiguration.addActionListener( new ActionListener() {

            public void actionPerformed( ActionEvent evt ) {
                m_btConfigurationActionPerformed( evt );
            }
        } );

        add( m_btConfiguration, new AbsoluteConstraints( 300, 270, 100, 20 ) );

        m_btFermer.setToolTipText( "Fermer la fen\u00eatre" );
        m_btFermer.setText( "Fermer" );
        m_btFermer.addActionListener( new ActionListener() {

            public void actionPerformed( ActionEvent evt ) {
                m_btFermerActionPerformed( evt );
            }
        } );

        add( m_btFermer, new AbsoluteConstraints( 410, 270, 90, 20 ) );

        infoLabel.setHorizontalAlignment( SwingConstants.CENTER );
        infoLabel.setText( "Tout est OK" );
        add( infoLabel, new AbsoluteConstraints( 260, 240, 250, 20 ) );

        jLabel1
                .setIcon( new ImageIcon(
                        getClass()
                                .getResource(
                                        "/com/telroren/logipol/ui/impl/swing/resources/about.png" ) ) );
        // A width of -1 lets the image's preferred width apply, while the height is fixed at 300.
        add( jLabel1, new AbsoluteConstraints( 0, 0, -1, 300 ) );

        detailConfiguration.setEditable( false );
        detailConfiguration.setFont( new Font( "Courier New", 0, 12 ) );
        // Same origin as infosSystem but 20 pixels taller (60 to 260), so it also covers the
        // message label at y 240, which is why the toggle hides that label too.
        add( detailConfiguration, new AbsoluteConstraints( 260, 60, 250, 200 ) );

    }//GEN-END:initComponents

    private void m_btFermerActionPerformed( ActionEvent evt ) {//GEN-FIRST:event_m_btFermerActionPerformed
        if ( modalDialog != null ) {
            modalDialog.dispose();
        }
    }//GEN-LAST:event_m_btFermerActionPerformed

    private void m_btConfigurationActionPerformed( ActionEvent evt ) {//GEN-FIRST:event_m_btConfigurationActionPerformed
        // Both flags start opposite (configuration hidden, status shown), so after each click
        // exactly one of the two views is visible.
        detailConfiguration.setVisible( !detailConfiguration.isVisible() );
        infosSystem.setVisible( !infosSystem.isVisible() );
        // The label follows the status panel because the configuration box overlaps the label's
        // area.
        infoLabel.setVisible( infosSystem.isVisible() );
        // The button shows the name of the view it will switch to: Status while configuration is
        // shown, Configuration otherwise.
        if ( detailConfiguration.isVisible() ) {
            m_btConfiguration.setText( "Status" );
        } else {
            m_btConfiguration.setText( "Configuration" );
        }
    }//GEN-LAST:event_m_btConfigurationActionPerformed

    /**
     * @param configuration
     */
    public void setConfiguration( String configuration ) {
        // The text can be set at any time but is seen only after the Configuration button switches
        // views.
        detailConfiguration.setText( configuration );

    }
}
