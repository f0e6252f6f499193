/*
 * Swing panel, hosted in a caller-supplied dialog, that records an animal's return. It shows the
 * record identifier and lets the user pick a return date and a type of returner. The returner
 * types are loaded from the animals module. Ok passes the animal, date and selected type to the
 * module and closes the dialog. Cancel closes it without calling the module. Failures are logged
 * through the UI's logger and shown to the user with the UI's error display.
 */
package com.telroren.logipol.module.animaux.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.renderer.AnimauxRestituantCbRenderer;
import com.telroren.logipol.model.Animal;
import com.telroren.logipol.model.TypeRestituantAnimal;
import com.telroren.logipol.module.animaux.AnimauxException;
import com.telroren.logipol.module.animaux.ModuleAnimaux;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingAnimauxRestitution extends JPanel {

	private static final long serialVersionUID = 6450534487793022209L;

	SwingAnimauxUI m_animauxUI;
	private Animal m_animal;
	private JDialog m_dialog;

	public SwingAnimauxRestitution(JDialog dialog, SwingAnimauxUI animauxUI, Animal animal) throws AnimauxException {
		// Must run first, because initLists and the later lines write into components created
		// there.
		initComponents();

		m_animauxUI = animauxUI;
		m_dialog = dialog;
		m_animal = animal;
		
		// Runs only after m_animauxUI is assigned, since it reads the module from it. If loading
		// fails, the error is shown and the exception leaves the constructor, so no panel is
		// built.
		initLists();
		
		// On affiche l'identifiant de la fiche
		m_lblAnimauxIdentifiant.setText(m_animal.getIdentifiant());

		// On autorise la validation du dialog que si l'on a au moins un des 2 rôles
		m_bOk.setEnabled(m_animauxUI.isInRoleCreation() | m_animauxUI.isInRoleModification());
	}

	/**
	 * Initialise les listes
	 * @throws AnimauxException 
	 */
	private void initLists() throws AnimauxException {
		// The cast assumes the UI's module is a ModuleAnimaux; any other module type throws
		// ClassCastException here.
		ModuleAnimaux module = (ModuleAnimaux)m_animauxUI.getModule();

		try {		
			// Items are appended in the order the module returns them. An empty list leaves the
			// combo empty. An element that is not a TypeRestituantAnimal raises
			// ClassCastException, which this catch does not handle.
			List<?> oList = module.getListRestituants();
			for ( int indLs = 0; indLs < oList.size(); indLs++) {
				TypeRestituantAnimal obj = (TypeRestituantAnimal)oList.get(indLs) ; 
				m_cbRestituant.addItem(obj);
			}
			
		} catch (AnimauxException e) {
			m_animauxUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des restituants", e);
			// quit always rethrows, so execution never continues past this point after a failure.
			quit("Erreur lors de la récupération de la liste des restituants.", e);
		}		
	}

	
	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
    	jLayeredPane1 = new JLayeredPane();
        jLabel1 = new JLabel();
        LogipolLabel logipolLabel2 = new LogipolLabel();
        m_lblAnimauxIdentifiant = new LogipolLabel();
        logipolLabel1 = new LogipolLabel();
        m_dtRestitution = new LogipolDatePicker();
        m_cbRestituant = new LogipolComboBox();
        jPanel1 = new JPanel();
        m_bOk = new LogipolButton();
        m_bCancel = new LogipolButton();
        
        setLayout(new AbsoluteLayout());        
        setBackground(new Color(255, 255, 255));
        

        jLabel1.setForeground(new Color(255, 255, 255));
        jLabel1.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/ui/impl/swing/resources/municipale.jpg"))); // NOI18N
        // The negative x offset pushes part of the picture outside the layered pane, so its left
        // edge is clipped.
        jLabel1.setBounds(-25, 0, 220, 170);

    	  // The picture sits in the default layer (0), and every other widget goes in layer 1 so
    	  // it paints on top of the picture. Positions come from setBounds because components are
    	  // placed at their explicit bounds inside the layered pane.
    	  jLayeredPane1.add(jLabel1, JLayeredPane.DEFAULT_LAYER);

    	  
        logipolLabel2.setFont(new Font("Microsoft Sans Serif", 1, 12)); // NOI18N
        logipolLabel2.setText("Fiche N°");
        logipolLabel2.setBounds(190, 25, 54, 15);

    	  jLayeredPane1.add(logipolLabel2, new Integer("1"));

      	  
        // Placeholder text only; the constructor replaces it with the animal's identifier.
        m_lblAnimauxIdentifiant.setText("x");
        m_lblAnimauxIdentifiant.setBounds(250, 25, 65, 14);

    	  jLayeredPane1.add(m_lblAnimauxIdentifiant, new Integer("1"));

    	  
        logipolLabel1.setText("Date de restitution");
        logipolLabel1.setBounds(190, 50, 86, 14);

    	  jLayeredPane1.add(logipolLabel1, new Integer("1"));

      	  
        m_dtRestitution.setBounds(190, 70, 105, 20);
        
  	    jLayeredPane1.add(m_dtRestitution, new Integer("1"));
  	    
        
        // The renderer decides how each TypeRestituantAnimal item is displayed in the list.
        m_cbRestituant.setRenderer(new AnimauxRestituantCbRenderer());
        m_cbRestituant.setBounds(190, 100, 125, 20);

  	    jLayeredPane1.add(m_cbRestituant, new Integer("1"));
  	    

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));
        jPanel1.setOpaque(false);

        m_bOk.setText("Ok");
        m_bOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            		m_bOkActionPerformed(evt);
            }
        });
        jPanel1.add(m_bOk);
       
        m_bCancel.setText("Annuler");
        m_bCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            		m_bCancelActionPerformed(evt);
            }
        });
        jPanel1.add(m_bCancel);

        jPanel1.setBounds(190, 130, 135, 33);

        jLayeredPane1.add(jPanel1, new Integer("1"));

        // The pane is 160 high while the picture is 170, so the picture's bottom is cut off.
        add(jLayeredPane1, new AbsoluteConstraints(1, 1, 340, 160));
    }// </editor-fold>//GEN-END:initComponents

	/**
	 * On success the dialog closes. On AnimauxException the error is logged and shown, but the
	 * dialog stays open so the user can correct the input and retry.
	 */
	private void m_bOkActionPerformed(ActionEvent evt) {
		
		try {
			((ModuleAnimaux)m_animauxUI.getModule()).restitueAnimal(m_animal, m_dtRestitution.getDate(), (TypeRestituantAnimal)m_cbRestituant.getSelectedItem());
			
			// Hiding before dispose closes the window at once; dispose then frees its native
			// resources.
			m_dialog.setVisible(false);
			m_dialog.dispose();				
	
		} catch (AnimauxException e) {
			m_animauxUI.getLogger().log(Level.SEVERE, "Erreur lors de la restitution d'un animal", e);
			m_animauxUI.displayError("Erreur lors de la restitution d'un animal", e);
		}		
	}

	private void m_bCancelActionPerformed(ActionEvent evt) {
		
		// Closes without any module call, so nothing is recorded.
		m_dialog.setVisible(false);
		m_dialog.dispose();
	}

	// <editor-fold defaultstate="collapsed" desc=" Generated Fields ">//GEN-BEGIN:variables
    private JLabel						jLabel1;
    private JLayeredPane 				jLayeredPane1;
    private JPanel 						jPanel1;
    private LogipolLabel 				logipolLabel1;
    private LogipolButton               m_bCancel;
    private LogipolButton               m_bOk;
    private LogipolComboBox 			m_cbRestituant;
    private LogipolDatePicker 			m_dtRestitution;
    private LogipolLabel 				m_lblAnimauxIdentifiant;
    // End of variables declaration//GEN-END:variables
	// </editor-fold>

    
	/**
	 * Affiche le message d'erreur pointé par le paramètre, puis relance l'exception
	 * @param p_Msg
	 * @param p_Exc
	 * @throws AnimauxException 
	 */
	private void quit(String p_Msg, AnimauxException p_Exc) throws AnimauxException {
		// The message is shown before the same exception object is rethrown to the caller.
		m_animauxUI.displayError(p_Msg, p_Exc);
		throw p_Exc;
	}

}
