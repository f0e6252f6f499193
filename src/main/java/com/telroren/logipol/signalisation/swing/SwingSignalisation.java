/*
 * Swing panel that edits one signalisation record inside a host dialog. The constructor builds
 * fixed-position widgets, copies the record's labels, descriptions and values into them, and
 * enables them according to the frame's read-only flag; only then does it create the modify
 * checker and set its baseline. Picking an item in the family combo rebuilds the type combo from
 * that family, so the type list follows the family. The save path copies the widget values back
 * into the record, validates it and stores it. Print, locate and close offer that save path when
 * the checker reports edits (close also when the record has no identifier), and search swaps in
 * another record and refills the widgets.
 */
package com.telroren.logipol.signalisation.swing;

import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolCadre;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.util.IProperty;
import com.telroren.logipol.core.util.LogipolCartoException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.signalisation.LogipolFrameSignalisation;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Cursor;
import java.awt.HeadlessException;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Holds the record being edited and its widgets; the handlers run on the Swing event thread and
 * read and write m_signalisation directly, and the search button can replace it.
 */
public class SwingSignalisation extends JPanel {

	private static final long serialVersionUID = -9010887178244846232L;

	/**
	 * Host dialog, used as parent for the confirmation prompts and the search dialog, and disposed
	 * when the panel closes or locates the record.
	 */
	private JDialog m_dialog;
	/**
	 * Supplies the read-only flag, the print component, the map component reloaded after saves,
	 * and the external value passed to the record's save.
	 */
	private LogipolFrameSignalisation m_frameLogipol;
	/**
	 * Record shown in the widgets; save() writes into it and btRechercherActionPerformed replaces
	 * it with the searched record.
	 */
	private Signalisation m_signalisation;
	/**
	 * Stays null until the end of the constructor, which is what lets dtDatePosePropertyChange
	 * ignore events raised while the widgets are first filled.
	 */
	private ModifyChecker m_modifyChecker;
	/**
	 * Margin added on each side of the record's bounding box when locating it on the map, in the
	 * same units as the box coordinates.
	 */
	private static final int MARGE_ZONE = 100;

	
	/**
	 * Order matters: widgets must exist before initValues fills them, and the checker is created
	 * after filling and reset in registerOn, so the loaded values become the baseline instead of
	 * counting as edits. Exceptions from reading the record or checking the print role propagate
	 * to the caller, which then gets no panel.
	 */
	public SwingSignalisation(JDialog frame,LogipolFrameSignalisation framelogipol,Signalisation signalisation) throws SignalisationException, ImpressionException {
		m_dialog=frame;
		m_frameLogipol=framelogipol;
		m_signalisation=signalisation;

		initComponents();
		
        initValues();
        panelModifiable();
		m_modifyChecker = new ModifyChecker();
		registerOn();
	}
	
	/**
	 * Fills the widgets from m_signalisation; it is also called after a search, so each combo is
	 * emptied before refilling, otherwise items from the previous record would be duplicated.
	 */
	private void initValues() throws SignalisationException{
		m_labelNumero.setText(m_signalisation.getLabelNumero());
		m_txtNumero.setToolTipText(m_signalisation.getDescriptionNumero());
		m_txtNumero.setText(Integer.toString(m_signalisation.getNumero()));
		
		// The family list is rebuilt from the record's indirect type list, then matched below
		// against the record's family code.
		m_cbFamille.setListItems(Collections.EMPTY_LIST);
		List list = m_signalisation.getListIndirectType();
		for (int i=0;i<list.size();i++) {
			TypeFamilleSignalisation typeFamille = (TypeFamilleSignalisation)list.get(i);
			m_cbFamille.addItem(typeFamille);
		}

		m_labelType.setText(m_signalisation.getLabelType());
		m_labelType.setToolTipText(m_signalisation.getDescriptionType());
		
		// Selection starts at null so that a family code matching no item leaves the combo empty
		// rather than keeping an earlier selection; the first item whose code is String-equal to
		// the record's code wins.
		m_cbFamille.setSelectedItem(null);
		String TYPEFAMILLE=m_signalisation.getTypeFamille();
		for(int i=0;i<m_cbFamille.getItemCount();i++) {
			TypeFamilleSignalisation typeFamilleWidget = (TypeFamilleSignalisation) m_cbFamille.getItemAt(i);
			if(typeFamilleWidget.getCode().equals(TYPEFAMILLE)) {
				m_cbFamille.setSelectedItem(typeFamilleWidget);
				break;
			}
		}
		m_labelDatePose.setText(m_signalisation.getLabelDatePose());
		m_dtDatePose.setToolTipText(m_signalisation.getDescriptionDatePose());
		// Property changes the picker raises here are filtered by dtDatePosePropertyChange: during
		// construction the checker is still null, and after a search the date equals the record's
		// own, so no edit is flagged.
		m_dtDatePose.setDate(m_signalisation.getDatePose());
		
		m_ckAChanger.setText(m_signalisation.getLabelAChanger());
		m_ckAChanger.setToolTipText(m_signalisation.getDescriptionAChanger());
		m_ckAChanger.setSelected(m_signalisation.getAChanger());
		
		m_ckADeplacer.setText(m_signalisation.getLabelADeplacer());
		m_ckADeplacer.setToolTipText(m_signalisation.getDescriptionADeplacer());
		m_ckADeplacer.setSelected(m_signalisation.getADeplacer());
		
		// Domanialite entries arrive as key/value properties whose key is a numeric string; key
		// "3" becomes an item with code 3, which is then compared with getDomanialite() by ==. A
		// non-numeric key throws NumberFormatException out of initValues.
		list = m_signalisation.getListIndirectDomanialite();
		m_cbDomanialite.setListItems(Collections.EMPTY_LIST);
		for (int i=0;i<list.size();i++) {
			IProperty iproperty = (IProperty)list.get(i);
			DomanialiteSignalisation p=new DomanialiteSignalisation(Integer.parseInt((String)iproperty.getKey()),(String)iproperty.getValue());
			m_cbDomanialite.addItem(p);
		}
		m_labelDomanialite.setText(m_signalisation.getLabelDomanialite());
		m_cbDomanialite.setToolTipText(m_signalisation.getDescriptionDomanialite());
		int DOMANIALITE=m_signalisation.getDomanialite();
		// Same null-first rule as the family combo: an unknown domanialite code leaves nothing
		// selected.
		m_cbDomanialite.setSelectedItem(null);
		for(int i=0;i<m_cbDomanialite.getItemCount();i++) {
			DomanialiteSignalisation domanialitesignalisationWidget = (DomanialiteSignalisation) m_cbDomanialite.getItemAt(i);
			if(domanialitesignalisationWidget.getCode()==DOMANIALITE) {
				m_cbDomanialite.setSelectedItem(domanialitesignalisationWidget);
				break;
			}
		}
		
		m_labelObservation.setText(m_signalisation.getLabelObservations());
		m_txtAreaObservation.setToolTipText(m_signalisation.getDescriptionObservations());
		m_txtAreaObservation.setText(m_signalisation.getObservations());
		
	}

	
	/**
	 * Lists the widgets whose edits mark the panel as modified; the date picker is not registered
	 * because its changes are reported through dtDatePosePropertyChange, and reset() makes the
	 * values just loaded the baseline.
	 */
	private void registerOn() {
		m_modifyChecker.register(m_cbDomanialite);
		m_modifyChecker.register(m_cbType);
		m_modifyChecker.register(m_ckAChanger);
		m_modifyChecker.register(m_ckADeplacer);
		m_modifyChecker.register(m_txtAreaObservation);
		m_modifyChecker.register(m_txtNumero);
		m_modifyChecker.reset();
		
	}
	/**
	 * In a read-only frame the type, domanialite, checkbox, date and observation widgets and the
	 * save button are disabled; the print button instead follows the print component's role check,
	 * so it can stay enabled in read-only mode.
	 */
	private void panelModifiable() throws ImpressionException
	{
		m_cbDomanialite.setEnabled(!m_frameLogipol.isReadOnly());
		m_cbType.setEnabled(!m_frameLogipol.isReadOnly());
		m_ckAChanger.setEnabled(!m_frameLogipol.isReadOnly());
		m_ckADeplacer.setEnabled(!m_frameLogipol.isReadOnly());
		m_dtDatePose.setEnabled(!m_frameLogipol.isReadOnly());
		m_txtAreaObservation.setEnabled(!m_frameLogipol.isReadOnly());
		
		m_btEnregistre.setEnabled(!m_frameLogipol.isReadOnly());
		m_btImprimer.setEnabled(m_frameLogipol.getLogipolPrint().hasRole());
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Widgets are created before any layout or listener call below touches them, since the
        // wired handlers refer to these fields.
        m_txtNumero = new LogipolTextField();
        m_labelNumero = new LogipolLabel();
        m_labelDatePose = new LogipolLabel();
        m_dtDatePose = new LogipolDatePicker();
        m_cbType = new LogipolComboBox();
        m_cbDomanialite = new LogipolComboBox();
        m_labelDomanialite = new LogipolLabel();
        m_ckADeplacer = new LogipolCheckBox();
        m_ckAChanger = new LogipolCheckBox();
        m_labelObservation = new LogipolLabel();
        m_txtAreaObservation = new LogipolTextArea();
        m_btRechercher = new LogipolButton();
        m_btLocalisation = new LogipolButton();
        m_btEnregistre = new LogipolButton();
        m_btFermer = new LogipolButton();
        m_btImprimer = new LogipolButton();
        jLabel1 = new javax.swing.JLabel();
        m_labelType = new javax.swing.JLabel();
        m_cbFamille = new LogipolComboBox();
        logipolCadre1 = new LogipolCadre();
        logipolCadre2 = new LogipolCadre();

        // AbsoluteLayout places each widget at fixed pixel x, y; a width or height of -1 means the
        // widget's preferred size.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setBackground(new java.awt.Color(255, 255, 255));
        // The numero is display-only: initValues writes the record's number here, save() parses it
        // back, and after a store the record's number is written back.
        m_txtNumero.setEditable(false);
        m_txtNumero.setEnabled(false);
        m_txtNumero.setMaxLength(250);
        add(m_txtNumero, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 15, 105, -1));

        // Placeholder label texts here and below are replaced by initValues with the record's own
        // labels.
        m_labelNumero.setText("N");
        add(m_labelNumero, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

        m_labelDatePose.setText("Debut");
        add(m_labelDatePose, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 105, -1, -1));

        // Every property change of the picker is routed to the handler, which keeps only the date
        // changes.
        m_dtDatePose.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                dtDatePosePropertyChange(evt);
            }
        });

        add(m_dtDatePose, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 120, -1, -1));

        m_cbType.setForeground(new java.awt.Color(0, 0, 192));
        // The renderers decide how the item objects put into each combo are displayed.
        m_cbType.setRenderer(new TypeSignalisationCbRenderer());
        add(m_cbType, new org.netbeans.lib.awtextra.AbsoluteConstraints(235, 65, 220, 20));

        m_cbDomanialite.setForeground(new java.awt.Color(0, 0, 192));
        m_cbDomanialite.setRenderer(new DomanialiteSignalisationCbRenderer());
        add(m_cbDomanialite, new org.netbeans.lib.awtextra.AbsoluteConstraints(115, 120, 160, 20));

        m_labelDomanialite.setText("Ty");
        add(m_labelDomanialite, new org.netbeans.lib.awtextra.AbsoluteConstraints(115, 105, -1, -1));

        m_ckADeplacer.setText("A déplacer");
        add(m_ckADeplacer, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 120, 80, 15));

        m_ckAChanger.setText("A changer");
        add(m_ckAChanger, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 120, 85, 15));

        m_labelObservation.setText("Obs");
        add(m_labelObservation, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 155, -1, -1));

        add(m_txtAreaObservation, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 170, 460, 185));

        m_btRechercher.setToolTipText("Recherche la signalisation");
        m_btRechercher.setText("Rechercher");
        m_btRechercher.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btRechercherActionPerformed(evt);
            }
        });

        add(m_btRechercher, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 360, 95, -1));

        m_btLocalisation.setToolTipText("Localisation sur la signalisation");
        m_btLocalisation.setText("Localisation");
        m_btLocalisation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btLocalisationActionPerformed(evt);
            }
        });

        add(m_btLocalisation, new org.netbeans.lib.awtextra.AbsoluteConstraints(105, 360, 90, -1));

        m_btEnregistre.setToolTipText("Enregistre la signalisation");
        m_btEnregistre.setText("Enregistrer");
        m_btEnregistre.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btEnregistreActionPerformed(evt);
            }
        });

        add(m_btEnregistre, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 360, -1, -1));

        m_btFermer.setToolTipText("Fermeture de la fenêtre");
        m_btFermer.setText("Fermer");
        m_btFermer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btFermerActionPerformed(evt);
            }
        });

        add(m_btFermer, new org.netbeans.lib.awtextra.AbsoluteConstraints(375, 360, 80, -1));

        m_btImprimer.setToolTipText("Imprime la signalisation");
        m_btImprimer.setText("Imprimer");
        m_btImprimer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btImprimerActionPerformed(evt);
            }
        });

        add(m_btImprimer, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 360, 80, -1));

        jLabel1.setBackground(new java.awt.Color(255, 255, 255));
        jLabel1.setFont(SwingConstants.LOGIPOL_FONT);
        jLabel1.setForeground(SwingConstants.LOGIPOL_BLUE);
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Static heading for the two checkboxes; it is added before logipolCadre1, and Swing
        // paints earlier-added children above later ones, so it shows over that frame.
        jLabel1.setText("A faire");
        jLabel1.setOpaque(true);
        add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 105, 45, -1));

        m_labelType.setBackground(new java.awt.Color(255, 255, 255));
        m_labelType.setFont(SwingConstants.LOGIPOL_FONT);
        m_labelType.setForeground(SwingConstants.LOGIPOL_BLUE);
        m_labelType.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_labelType.setText("Typ");
        m_labelType.setOpaque(true);
        // Heading for the family and type combos, drawn over logipolCadre2 for the same z-order
        // reason.
        add(m_labelType, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 45, -1, -1));

        m_cbFamille.setForeground(new java.awt.Color(0, 0, 192));
        m_cbFamille.setRenderer(new TypeFamilleSignalisationCbRenderer());
        // Each change event of the family combo rebuilds the type combo through
        // m_cbFamilleStateChanged.
        m_cbFamille.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                m_cbFamilleStateChanged(evt);
            }
        });

        add(m_cbFamille, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 65, 220, 20));

        // The two frames are added last so they are painted beneath the widgets they surround.
        add(logipolCadre1, new org.netbeans.lib.awtextra.AbsoluteConstraints(285, 115, 175, 25));

        add(logipolCadre2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 55, 460, 40));

    }//GEN-END:initComponents

	/**
	 * Rebuilds the type list from the selected family and preselects the type whose code equals
	 * the record's stored panel type; with no family the type combo stays empty. Because the
	 * stored type is used even after the user picks another family, a code present in the new
	 * family is selected again, otherwise nothing is.
	 */
	private void m_cbFamilleStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_m_cbFamilleStateChanged
		try {
			TypeFamilleSignalisation typeFamille=(TypeFamilleSignalisation)m_cbFamille.getSelectedItem();
			m_cbType.setListItems(Collections.EMPTY_LIST);
			if(typeFamille!=null) {
				List list=typeFamille.getListTypeSignalisation();
				for(int i=0;i<list.size();i++) {
					TypeSignalisation p=(TypeSignalisation)list.get(i);
					m_cbType.addItem(p);
				}
				m_cbType.setSelectedItem(null);
				int TYPE=m_signalisation.getTypePanneau();
				for(int i=0;i<m_cbType.getItemCount();i++) {
					TypeSignalisation phaseWidget = (TypeSignalisation) m_cbType.getItemAt(i);
					if(phaseWidget.getCode()==TYPE) {
						m_cbType.setSelectedItem(phaseWidget);
						break;
					}
				}
				
			}
			
		} catch (SignalisationException e) {
			// On failure the type combo may be empty or partly filled; the error is shown and
			// logged, and the family selection is kept.
			JOptionPane.showMessageDialog(this,"Erreur dans l'initialisation du type de panneau :"+e,"Logipol",JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
	}//GEN-LAST:event_m_cbFamilleStateChanged
	 
	/**
	 * Printing requires a stored record, that is a non-empty identifier. With edits in a writable
	 * frame the user is offered a save: Yes prints only if save() succeeds, No prints the record
	 * without copying the widget edits into it, since edits reach m_signalisation only through
	 * save().
	 */
	private void btImprimerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btImprimerActionPerformed
		try {
			if(!m_signalisation.getIdentifiant().equals("")) {
				boolean save=true;
				if(m_modifyChecker.hasChanged() || m_signalisation.getIdentifiant().equals("")) {
					if(!m_frameLogipol.isReadOnly()) {
						String message="Des modifications ont été effectuées. Voulez vous enregistrer la signalisation "+m_signalisation.getNumero()+"?";
						if(JOptionPane.showConfirmDialog(m_dialog,message,"Logipol",JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION) {
							save=save();
						}
					}
				}
				if(save) {
					if(m_frameLogipol.getLogipolPrint()!=null) {
						// With no print component, nothing is printed and no message is shown.
						m_frameLogipol.getLogipolPrint().print(SignalisationUtil.createSignalisationPrint(m_signalisation));
					}
				}
			}
			else {
				JOptionPane.showMessageDialog(this,"Enregister la signalisation pour l'imprimer","Logipol",JOptionPane.INFORMATION_MESSAGE);
				
			}
		} catch (HeadlessException e) {
			JOptionPane.showMessageDialog(this,"Erreur dans l'impression :"+e,"Logipol",JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		} catch (ImpressionException e) {
			JOptionPane.showMessageDialog(this,"Erreur dans l'impression :"+e,"Logipol",JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		} catch (SignalisationException e) {
			JOptionPane.showMessageDialog(this,"Erreur dans l'impression :"+e,"Logipol",JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
		
	}//GEN-LAST:event_btImprimerActionPerformed

	/**
	 * A prompt appears only when there are edits or the record has never been stored, and only in
	 * a writable frame. Yes closes only if save() succeeds and then reloads the map; a failed save
	 * keeps the dialog open with the edits. No closes and discards the edits without reloading the
	 * map.
	 */
	private void btFermerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btFermerActionPerformed
		try {
			if((m_modifyChecker.hasChanged()||m_signalisation.getIdentifiant().equals("")) && !m_frameLogipol.isReadOnly()) {
				String message="Des modifications ont été effectuées. Voulez vous enregistrer l'évènement "+m_signalisation.getNumero()+"?";
				if(JOptionPane.showConfirmDialog(m_dialog,message,"Logipol",JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION) {
					if(save()) {
						m_dialog.dispose();
						m_frameLogipol.getLogipolCarto().reload();
					}
	            }
				else {
					m_dialog.dispose();
				}
			}
			else {
				m_dialog.dispose();
			}
		} catch (HeadlessException e) {
			JOptionPane.showMessageDialog(this,"Erreur dans la sauvegarde des attributs :"+e,"Logipol",JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		} catch (SignalisationException e) {
			JOptionPane.showMessageDialog(this,"Erreur dans la sauvegarde des attributs :"+e,"Logipol",JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		} catch (LogipolCartoException e) {
			JOptionPane.showMessageDialog(this,"Erreur dans la sauvegarde des attributs :"+e,"Logipol",JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
		
	}//GEN-LAST:event_btFermerActionPerformed

	/**
	 * Saves without closing; on success the map is reloaded and the checker reset, so a later
	 * close or print does not prompt again for values already stored. A failed save leaves the
	 * checker as it was.
	 */
	private void btEnregistreActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btEnregistreActionPerformed
		try {
			if(save()) {
				m_frameLogipol.getLogipolCarto().reload();
				m_modifyChecker.reset();
			}
		} catch (LogipolCartoException e) {
			JOptionPane.showMessageDialog(this,"Erreur dans la sauvegarde des attributs :"+e,"Logipol",JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
		
	}//GEN-LAST:event_btEnregistreActionPerformed

	/**
	 * Locating requires a stored record and follows the same save prompt as printing; when the
	 * save is declined or succeeds, the map is zoomed to the record and the dialog closes, while a
	 * failed save keeps the dialog open.
	 */
	private void btLocalisationActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btLocalisationActionPerformed
		try {
			if(!m_signalisation.getIdentifiant().equals("")) {
				boolean save=true;
				if(m_modifyChecker.hasChanged() || m_signalisation.getIdentifiant().equals("")) {
					if(!m_frameLogipol.isReadOnly()) {
						String message="Des modifications ont été effectuées. Voulez vous enregistrer la signalisation "+m_signalisation.getNumero()+"?";
						if(JOptionPane.showConfirmDialog(m_dialog,message,"Logipol",JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION) {
							save=this.save();
						}
					}
				}
				if(save) {
					double xmin=m_signalisation.getXMin();
					double ymin=m_signalisation.getYMin();
					double xmax=m_signalisation.getXMax();
					double ymax=m_signalisation.getYMax();
					// The box is widened by MARGE_ZONE on each side: xmin 1000, ymin 2000, xmax
					// 1050, ymax 2030 give the area 900, 1900, 1150, 2130.
					m_frameLogipol.getLogipolCarto().setArea(xmin-MARGE_ZONE,ymin-MARGE_ZONE,xmax+MARGE_ZONE,ymax+MARGE_ZONE);
					m_dialog.dispose();
				}
			}
			else {
				JOptionPane.showMessageDialog(this,"Enregister la signalisation pour se localiser","Logipol",JOptionPane.INFORMATION_MESSAGE);				
			}
			
		} catch (HeadlessException e) {
			JOptionPane.showMessageDialog(this,"Erreur dans la localisation :"+e,"Logipol",JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		} catch (LogipolCartoException e) {
			JOptionPane.showMessageDialog(this,"Erreur dans la localisation :"+e,"Logipol",JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		} catch (SignalisationException e) {
			JOptionPane.showMessageDialog(this,"Erreur dans la localisation :"+e,"Logipol",JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
		
		
	}//GEN-LAST:event_btLocalisationActionPerformed

	private void btRechercherActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btRechercherActionPerformed
		try {
			//selection d'une signalisation
			m_dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			ModalDialog modalDialog = new ModalDialog(m_dialog,"Sélectionner une signalisation");
			SwingRechercheSignalisation logipolRechercheSignalisationsPanel = new SwingRechercheSignalisation(modalDialog,m_frameLogipol);
			modalDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			modalDialog.setContentPane(logipolRechercheSignalisationsPanel);
			modalDialog.setResizable(false);
			modalDialog.pack();
			m_dialog.setCursor(Cursor.getDefaultCursor());
			modalDialog.show();
			// A null selection means the search was closed without choice, so the current record
			// and any edits stay as they are.
			if(logipolRechercheSignalisationsPanel.getSelectedSignalisation()!=null) {
				// The selected record replaces the current one without a save prompt, so unsaved
				// edits to the previous record are dropped; refilling and resetting make its
				// values the new baseline.
				m_signalisation=logipolRechercheSignalisationsPanel.getSelectedSignalisation();
				initValues();
				m_modifyChecker.reset();
			}
		} catch (SignalisationException e) {
			JOptionPane.showMessageDialog(this,"Erreur dans la sélection d'une signalisation :"+e,"Logipol",JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
		finally {
			m_dialog.setCursor(Cursor.getDefaultCursor());
		}
		
	}//GEN-LAST:event_btRechercherActionPerformed

	private void dtDatePosePropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_dtDatePosePropertyChange
		try {
			// The null check on m_modifyChecker skips every event raised during construction,
			// before the checker is created. A change is flagged whenever the picked date differs
			// from the signalisation's pose date, including setting a date where none existed or
			// clearing it.
			if (m_modifyChecker != null && (evt.getNewValue() instanceof Date || evt.getOldValue() instanceof Date)){
				Date newValue = evt.getNewValue() instanceof Date ? (Date)evt.getNewValue() : null;
				if (!UtilToolkit.equals(m_signalisation.getDatePose(), newValue)){
				    m_modifyChecker.change();                 
				}
			}
		} catch (SignalisationException e) {
			// A failure reading the record's pose date is only logged, and the date edit is then
			// not recorded as a change.
			e.printStackTrace();
		}
	}//GEN-LAST:event_dtDatePosePropertyChange


    /**
     * Copies the widgets into m_signalisation, validates, then stores, returning true only after
     * the store completes; a SignalisationException is shown and gives false. Values are written
     * before validation, so a form rejected by isValidForm still leaves the record holding the
     * edited values.
     */
    private boolean save() {
		try {
			// The numero field is not editable, so it holds the number loaded by initValues or
			// written back by the last store.
			m_signalisation.setNumero(Integer.parseInt(m_txtNumero.getText()));
			
			TypeFamilleSignalisation typeFam=(TypeFamilleSignalisation)m_cbFamille.getSelectedItem();
			TypeSignalisation type=(TypeSignalisation)m_cbType.getSelectedItem();
			// The type is replaced only when both family and type are selected; otherwise the
			// record keeps its previous family and type.
			if(typeFam!=null && type!=null) {
				m_signalisation.setType(typeFam.getCode(),type.getCode());
			}
			
			m_signalisation.setDatePose(m_dtDatePose.getDate());
			
			m_signalisation.setObservations(m_txtAreaObservation.getText());
			
			DomanialiteSignalisation domanalitesignalisation = (DomanialiteSignalisation)m_cbDomanialite.getSelectedItem();
			// With no domanialite selected, the record keeps its previous domanialite.
			if(domanalitesignalisation!=null) {
				m_signalisation.setDomanialite(domanalitesignalisation.getCode());	
			}
			m_signalisation.setAChanger(m_ckAChanger.isSelected());
			m_signalisation.setADeplacer(m_ckADeplacer.isSelected());
			
			if(!isValidForm()){
				return false;
			}
			else {
				// The wait cursor is shown only around the store and is reset in the finally block
				// on every path, including the early return.
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				// The external value found under "SIGNALISATION_COMPTEUR" is passed to the
				// record's save, and the displayed numero is refreshed afterward because the store
				// may change the record's number.
				m_signalisation.save(m_frameLogipol.getExternal("SIGNALISATION_COMPTEUR"));
				m_txtNumero.setText(Integer.toString(m_signalisation.getNumero()));
				return true;
			}
		} catch (SignalisationException e) {
			JOptionPane.showMessageDialog(this,"Erreur dans la sauvegarde des attributs :"+e,"Logipol",JOptionPane.ERROR_MESSAGE);
			return false;
		}
		finally {
			setCursor(Cursor.getDefaultCursor());
		}
		
    }

	/**
	 * @return true si les informations de la signalisation sont valides.
	 * @throws SignalisationException
	 * @see ValidationResultPane
	 */
	private boolean isValidForm() throws SignalisationException{
		// The record's isValid fills this message list under its heading; when it reports invalid,
		// the list is shown in a validation pane and nothing is stored.
		MessagesValidationResult messages = new MessagesValidationResult("Veuillez indiquer :");
		
		if (!m_signalisation.isValid(messages)) {
			ValidationResultPane.showValidationResult(this, "Informations manquantes", messages);
			return false;
		} else {
			return true;
		}	
	}

	
	// Variables declaration - do not modify//GEN-BEGIN:variables
    private com.telroren.logipol.component.swing.LogipolCadre logipolCadre1;
    private com.telroren.logipol.component.swing.LogipolCadre logipolCadre2;
    private com.telroren.logipol.component.swing.LogipolButton m_btEnregistre;
    private com.telroren.logipol.component.swing.LogipolButton m_btFermer;
    private com.telroren.logipol.component.swing.LogipolButton m_btImprimer;
    private com.telroren.logipol.component.swing.LogipolButton m_btLocalisation;
    private com.telroren.logipol.component.swing.LogipolButton m_btRechercher;
    private com.telroren.logipol.component.swing.LogipolComboBox m_cbDomanialite;
    /**
     * Its selection decides which items m_cbType lists, through m_cbFamilleStateChanged.
     */
    private com.telroren.logipol.component.swing.LogipolComboBox m_cbFamille;
    private com.telroren.logipol.component.swing.LogipolComboBox m_cbType;
    private com.telroren.logipol.component.swing.LogipolCheckBox m_ckAChanger;
    private com.telroren.logipol.component.swing.LogipolCheckBox m_ckADeplacer;
    private com.telroren.logipol.component.swing.LogipolDatePicker m_dtDatePose;
    private com.telroren.logipol.component.swing.LogipolLabel m_labelDatePose;
    private com.telroren.logipol.component.swing.LogipolLabel m_labelDomanialite;
    private com.telroren.logipol.component.swing.LogipolLabel m_labelNumero;
    private com.telroren.logipol.component.swing.LogipolLabel m_labelObservation;
    private javax.swing.JLabel m_labelType;
    private com.telroren.logipol.component.swing.LogipolTextArea m_txtAreaObservation;
    private com.telroren.logipol.component.swing.LogipolTextField m_txtNumero;
    private javax.swing.JLabel jLabel1;
    // End of variables declaration//GEN-END:variables
	
}
