/*
 * Builds the narrow side column of a home-surveillance record screen and forwards every click on
 * it to the main record panel that the shared OTV UI object returns. The constructor stores that
 * UI object, lays out the Swing controls, and then disables controls the current user's roles do
 * not allow. There are three stacked buttons for closing, editing and duplicating the record, and
 * below them a panel of icon and two-line caption labels, each wired to a main-panel action. Every
 * handler casts the UI's main panel to SwingOtvFicheSurveillanceHabitationMain, so this side
 * column only works alongside that main panel type.
 */
package com.telroren.logipol.module.otv.ui.impl.swing;

import com.telroren.logipol.module.otv.OtvException;

import java.util.logging.Level;

import javax.swing.JPanel;

/**
 * Panneau latéral de la fiche de surveillance d'habitation.
 * 
 */
public class SwingOtvFicheSurveillanceHabitationSide extends JPanel {

	/**
	 * Fixed serial version so that the serialized form of this JPanel subclass stays compatible as
	 * long as its fields do not change.
	 */
	private static final long serialVersionUID = -4024355017608616909L;

	/**
	 * Shared UI object used for role checks, logging, error dialogs, opening the establishments
	 * view, closing panels and reaching the main record panel that every click handler delegates
	 * to.
	 */
	SwingOtvUI m_otvUI;

	/** Creates new form */
	public SwingOtvFicheSurveillanceHabitationSide(SwingOtvUI otvUI) {

		// Stored first because auth() and every event handler read it; it must not be null or
		// auth() fails inside the constructor.
		m_otvUI = otvUI;

		// Builds all the controls before auth() runs, because auth() calls setEnabled on m_bEdit
		// and the print labels, which are still null until initComponents assigns them.
		initComponents();

		// Role restrictions are applied once, at construction; a role change afterwards is not
		// reflected until a new side panel is built.
		auth();
	}

	/**
	 * Authorisations
	 */
	private void auth() {
		// Without the modification role, the "Modifier" button is greyed out. The Close handler
		// can still call editOtv() after a save prompt, so this check covers only the button.
		if (!m_otvUI.isInRoleModification()) {
			m_bEdit.setEnabled(false);
		}
		// Without the printing role, all three print controls are disabled: the two caption lines
		// and the printer icon, which all route to printOtv().
		if (!m_otvUI.isInRoleImpression()) {
			m_lblImprimerFiche.setEnabled(false);
			m_lblImprimerFiche1.setEnabled(false);
			m_lblImprimerFiche2.setEnabled(false);
		}
	}

	/**
	 * Creates every control, gives each its caption or icon and its listener, and places it by
	 * absolute pixel coordinates. Labels always come in groups: one icon at x=5 and one or two
	 * caption lines at x=30 or 35, and all of them call the same main-panel action.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents

		m_bClose = new javax.swing.JButton();
		m_bEdit = new javax.swing.JButton();
		jPanel1 = new javax.swing.JPanel();
		m_lblProprietaire1 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolLabel4 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_lblPersonneAuto = new com.telroren.logipol.component.swing.LogipolLabel();
		m_lblPersonneAuto1 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_lblPersonnePrevenir = new com.telroren.logipol.component.swing.LogipolLabel();
		m_lblPersonnePrevenir1 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_lblImprimerFiche = new com.telroren.logipol.component.swing.LogipolLabel();
		m_lblImprimerFiche1 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_lblSocieteTele = new com.telroren.logipol.component.swing.LogipolLabel();
		m_lblSocieteTele2 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_lblInfoComp2 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_lblInfoComp = new com.telroren.logipol.component.swing.LogipolLabel();
		m_lblLieuContact1 = new javax.swing.JLabel();
		m_lblImprimerFiche2 = new javax.swing.JLabel();
		m_lblPersonneAuto2 = new javax.swing.JLabel();
		m_lblSocieteTele1 = new javax.swing.JLabel();
		m_lblPersonnePrevenir2 = new javax.swing.JLabel();
		m_lblProprietaire = new javax.swing.JLabel();
		m_lblLieuContact4 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_lblLieuContact5 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_lblInfoCompl3 = new javax.swing.JLabel();
		m_btEtablissement = new com.telroren.logipol.component.swing.LogipolButton();
		m_bNew = new com.telroren.logipol.component.swing.LogipolButton();

		// AbsoluteLayout positions children by the x, y, width and height in each
		// AbsoluteConstraints, so moving a control means editing its numbers here.
		setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		setOpaque(false);
		// Minimum, preferred and maximum are all 110x25, which fixes the button height that the
		// vertical stacking below relies on.
		m_bClose.setText("Fermer");
		m_bClose.setMaximumSize(new java.awt.Dimension(110, 25));
		m_bClose.setMinimumSize(new java.awt.Dimension(110, 25));
		m_bClose.setPreferredSize(new java.awt.Dimension(110, 25));
		m_bClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bCloseActionPerformed(evt);
			}
		});

		// A width and height of -1 make AbsoluteLayout use the preferred size, 110x25 here, so the
		// buttons at y=0, 25 and 50 sit directly on top of each other.
		add(m_bClose, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

		m_bEdit.setText("Modifier");
		m_bEdit.setToolTipText("Modifier les informations de la fiche");
		m_bEdit.setMaximumSize(new java.awt.Dimension(110, 25));
		m_bEdit.setMinimumSize(new java.awt.Dimension(110, 25));
		m_bEdit.setPreferredSize(new java.awt.Dimension(110, 25));
		m_bEdit.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bEditActionPerformed(evt);
			}
		});

		add(m_bEdit, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 25, -1, -1));

		// Inner panel holding the icon-and-caption shortcuts; its children's coordinates are
		// relative to this panel, not to the side column.
		jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		jPanel1.setBackground(new java.awt.Color(0, 0, 192));
		jPanel1.setOpaque(false);
		// Captions use white text and are split over two labels placed 10 pixels apart vertically,
		// for example "Le propriétaire" at y=135 under an unlabelled LogipolLabel at y=120.
		m_lblProprietaire1.setForeground(new java.awt.Color(255, 255, 255));
		m_lblProprietaire1.setText("Le propri\u00e9taire");
		m_lblProprietaire1.addMouseListener(new java.awt.event.MouseAdapter() {

			public void mouseClicked(java.awt.event.MouseEvent evt) {
				proprietaireClicked(evt);
			}
		});

		// Width 85 and height 15 are fixed for this caption; the matching owner icon sits at
		// (5,125), so a click on either reaches proprioClicked().
		jPanel1.add(m_lblProprietaire1, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 135, 85, 15));

		jPanel1.add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(35, 120, -1, -1));

		m_lblPersonneAuto.setForeground(new java.awt.Color(255, 255, 255));
		m_lblPersonneAuto.setText("La personne");
		m_lblPersonneAuto.addMouseListener(new java.awt.event.MouseAdapter() {

			public void mouseClicked(java.awt.event.MouseEvent evt) {
				personneAutoriseCliked(evt);
			}
		});

		// "La personne" at y=50 and "autorisée" at y=60 sit beside the icon at y=45; all three
		// call personneAutoriseCliked() on the main panel.
		jPanel1.add(m_lblPersonneAuto, new org.netbeans.lib.awtextra.AbsoluteConstraints(35, 50, 70, -1));

		m_lblPersonneAuto1.setForeground(new java.awt.Color(255, 255, 255));
		m_lblPersonneAuto1.setText("autoris\u00e9e");
		m_lblPersonneAuto1.addMouseListener(new java.awt.event.MouseAdapter() {

			public void mouseClicked(java.awt.event.MouseEvent evt) {
				personneAutorise1Cliked(evt);
			}
		});

		jPanel1.add(m_lblPersonneAuto1, new org.netbeans.lib.awtextra.AbsoluteConstraints(35, 60, -1, -1));

		m_lblPersonnePrevenir.setForeground(new java.awt.Color(255, 255, 255));
		m_lblPersonnePrevenir.setText("La personne");
		m_lblPersonnePrevenir.addMouseListener(new java.awt.event.MouseAdapter() {

			public void mouseClicked(java.awt.event.MouseEvent evt) {
				personnePrevenirCliked(evt);
			}
		});

		// This group sits at y=90 and y=100, beside the icon at y=85, and is wired to
		// personnePrevenirClicked().
		jPanel1.add(m_lblPersonnePrevenir, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 90, 70, -1));

		m_lblPersonnePrevenir1.setForeground(new java.awt.Color(255, 255, 255));
		m_lblPersonnePrevenir1.setText("a pr\u00e9venir");
		m_lblPersonnePrevenir1.addMouseListener(new java.awt.event.MouseAdapter() {

			public void mouseClicked(java.awt.event.MouseEvent evt) {
				personnePrevenir1Cliked(evt);
			}
		});

		jPanel1.add(m_lblPersonnePrevenir1, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 100, -1, -1));

		m_lblImprimerFiche.setForeground(new java.awt.Color(255, 255, 255));
		m_lblImprimerFiche.setText("Imprimer cette");
		m_lblImprimerFiche.addMouseListener(new java.awt.event.MouseAdapter() {

			public void mouseClicked(java.awt.event.MouseEvent evt) {
				imprimerClicked(evt);
			}
		});

		// The print group sits at y=240 and y=250, with the printer icon at (5,240); auth() may
		// later disable all three controls.
		jPanel1.add(m_lblImprimerFiche, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 240, 70, -1));

		m_lblImprimerFiche1.setForeground(new java.awt.Color(255, 255, 255));
		m_lblImprimerFiche1.setText("fiche <<OTV>>");
		m_lblImprimerFiche1.addMouseListener(new java.awt.event.MouseAdapter() {

			public void mouseClicked(java.awt.event.MouseEvent evt) {
				imprimer1Clicked(evt);
			}
		});

		jPanel1.add(m_lblImprimerFiche1, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 250, -1, -1));

		m_lblSocieteTele.setForeground(new java.awt.Color(255, 255, 255));
		m_lblSocieteTele.setText("Soci\u00e9t\u00e9 de");
		m_lblSocieteTele.addMouseListener(new java.awt.event.MouseAdapter() {

			public void mouseClicked(java.awt.event.MouseEvent evt) {
				SurveillanceClicked(evt);
			}
		});

		// The surveillance-company group sits at y=205 and y=215, beside the eye icon at (5,205),
		// and all three controls call societeCliked().
		jPanel1.add(m_lblSocieteTele, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 205, 70, -1));

		m_lblSocieteTele2.setForeground(new java.awt.Color(255, 255, 255));
		m_lblSocieteTele2.setText("T\u00e9l\u00e9Surveillance");
		m_lblSocieteTele2.addMouseListener(new java.awt.event.MouseAdapter() {

			public void mouseClicked(java.awt.event.MouseEvent evt) {
				Surveillance1Clicked(evt);
			}
		});

		jPanel1.add(m_lblSocieteTele2, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 215, -1, -1));

		m_lblInfoComp2.setForeground(new java.awt.Color(255, 255, 255));
		m_lblInfoComp2.setText("compl\u00e9mentaires");
		m_lblInfoComp2.addMouseListener(new java.awt.event.MouseAdapter() {

			public void mouseClicked(java.awt.event.MouseEvent evt) {
				m_lblInfoComp2Clicked(evt);
			}
		});

		// Placed at y=20 under "Informations" at y=10, so the two-line caption appears beside the
		// sheet icon at (5,10).
		jPanel1.add(m_lblInfoComp2, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 20, -1, -1));

		m_lblInfoComp.setForeground(new java.awt.Color(255, 255, 255));
		m_lblInfoComp.setText("Informations");
		m_lblInfoComp.addMouseListener(new java.awt.event.MouseAdapter() {

			public void mouseClicked(java.awt.event.MouseEvent evt) {
				m_lblInfoCompClicked(evt);
			}
		});

		jPanel1.add(m_lblInfoComp, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 10, 85, -1));

		m_lblLieuContact1.setBackground(new java.awt.Color(0, 0, 192));
		// getResource returns null when the GIF is absent from the classpath at this path, and the
		// icon cannot then be built, so creating the panel depends on each of these bundled
		// images.
		m_lblLieuContact1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/otv/ui/impl/swing/resources/Maison.gif"))); // NOI18N
		m_lblLieuContact1.addMouseListener(new java.awt.event.MouseAdapter() {

			public void mouseClicked(java.awt.event.MouseEvent evt) {
				LieuClicked(evt);
			}
		});

		// Height 25 with width -1 keeps the house icon one row tall; the "Lieu de contact"
		// captions beside it are at y=170 and y=180.
		jPanel1.add(m_lblLieuContact1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 170, -1, 25));

		m_lblImprimerFiche2.setBackground(new java.awt.Color(0, 0, 192));
		m_lblImprimerFiche2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/otv/ui/impl/swing/resources/icone_imprimante.gif"))); // NOI18N
		m_lblImprimerFiche2.addMouseListener(new java.awt.event.MouseAdapter() {

			public void mouseClicked(java.awt.event.MouseEvent evt) {
				imprimer2Clicked(evt);
			}
		});

		jPanel1.add(m_lblImprimerFiche2, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 240, 25, 25));

		m_lblPersonneAuto2.setBackground(new java.awt.Color(0, 0, 192));
		m_lblPersonneAuto2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/otv/ui/impl/swing/resources/icone_homme_pa.gif"))); // NOI18N
		m_lblPersonneAuto2.addMouseListener(new java.awt.event.MouseAdapter() {

			public void mouseClicked(java.awt.event.MouseEvent evt) {
				iconeAutoriseCliked(evt);
			}
		});

		jPanel1.add(m_lblPersonneAuto2, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 45, 25, -1));

		// Unlike the other icon labels, this one has no background color set.
		m_lblSocieteTele1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/otv/ui/impl/swing/resources/icon_oeil.gif"))); // NOI18N
		m_lblSocieteTele1.addMouseListener(new java.awt.event.MouseAdapter() {

			public void mouseClicked(java.awt.event.MouseEvent evt) {
				Surveillance2Clicked(evt);
			}
		});

		jPanel1.add(m_lblSocieteTele1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 205, 25, 25));

		m_lblPersonnePrevenir2.setBackground(new java.awt.Color(0, 0, 192));
		m_lblPersonnePrevenir2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/otv/ui/impl/swing/resources/icone_homme_pp.gif"))); // NOI18N
		m_lblPersonnePrevenir2.addMouseListener(new java.awt.event.MouseAdapter() {

			public void mouseClicked(java.awt.event.MouseEvent evt) {
				iconePrevenirCliked(evt);
			}
		});

		jPanel1.add(m_lblPersonnePrevenir2, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 85, 25, -1));

		m_lblProprietaire.setBackground(new java.awt.Color(0, 0, 192));
		m_lblProprietaire.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/otv/ui/impl/swing/resources/icone_homme_pr.gif"))); // NOI18N
		m_lblProprietaire.addMouseListener(new java.awt.event.MouseAdapter() {

			public void mouseClicked(java.awt.event.MouseEvent evt) {
				iconeProprietaireClicked(evt);
			}
		});

		jPanel1.add(m_lblProprietaire, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 125, 25, -1));

		m_lblLieuContact4.setForeground(new java.awt.Color(255, 255, 255));
		m_lblLieuContact4.setText("Lieu de contact");
		m_lblLieuContact4.addMouseListener(new java.awt.event.MouseAdapter() {

			public void mouseClicked(java.awt.event.MouseEvent evt) {
				Lieu1Clicked(evt);
			}
		});

		// The two caption lines and the house icon use three separate handlers, but each ends in
		// lieuContactClicked().
		jPanel1.add(m_lblLieuContact4, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 170, 85, -1));

		m_lblLieuContact5.setForeground(new java.awt.Color(255, 255, 255));
		m_lblLieuContact5.setText("du propri\u00e9taire");
		m_lblLieuContact5.addMouseListener(new java.awt.event.MouseAdapter() {

			public void mouseClicked(java.awt.event.MouseEvent evt) {
				Lieu2Clicked(evt);
			}
		});

		jPanel1.add(m_lblLieuContact5, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 180, -1, -1));

		m_lblInfoCompl3.setBackground(new java.awt.Color(0, 0, 192));
		m_lblInfoCompl3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/otv/ui/impl/swing/resources/icon_Feuille.gif"))); // NOI18N
		m_lblInfoCompl3.addMouseListener(new java.awt.event.MouseAdapter() {

			public void mouseClicked(java.awt.event.MouseEvent evt) {
				m_lblInfoCompl3Clicked(evt);
			}
		});

		jPanel1.add(m_lblInfoCompl3, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 10, -1, 25));

		// The only control in the inner panel driven by an action listener rather than a mouse
		// listener; its handler catches the module's checked exception.
		m_btEtablissement.setToolTipText("Gestion des \u00e9tablissements");
		m_btEtablissement.setText("Etablissement");
		m_btEtablissement.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btEtablissementActionPerformed(evt);
			}
		});

		// Width 110 matches the inner panel's width, so the button spans the whole column at
		// y=275, below the print group.
		jPanel1.add(m_btEtablissement, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 275, 110, -1));

		// The inner panel starts at y=75, right under the third 25-pixel button (50+25), and is
		// 110x305. A child at inner y=240 therefore appears at y=315 in the side column.
		add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 75, 110, 305));

		m_bNew.setToolTipText("Cr\u00e9er une nouvelle fiche \u00e0 partir des informations de celle-ci");
		m_bNew.setText("Dupliquer fiche");
		m_bNew.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bNewActionPerformed(evt);
			}
		});

		// Placed at y=50, the third slot of the button stack, so it fills the gap above the inner
		// panel.
		add(m_bNew, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 50, 110, -1));

	}//GEN-END:initComponents

/**
 * Asks the main panel to start a new record from the current one's data, matching the button's
 * tooltip.
 */
private void m_bNewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bNewActionPerformed
((SwingOtvFicheSurveillanceHabitationMain) m_otvUI.getMainPanel()).nouvelleFiche();
}//GEN-LAST:event_m_bNewActionPerformed

/**
 * Only OtvException is handled here; any other exception from openEtablissement() propagates to
 * the Swing event thread.
 */
private void btEtablissementActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btEtablissementActionPerformed
   try {
	  m_otvUI.openEtablissement();
   } catch (OtvException e) {
	  // The failure is both logged at SEVERE level with its stack trace and shown to the user with
	  // the same message.
	  m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture des établissements", e);
      ToolsUI.showError(m_otvUI, "Erreur lors de l'ouverture des établissements", e);
   }
}//GEN-LAST:event_btEtablissementActionPerformed

/**
 * Three controls trigger the contact-place action: the house icon (LieuClicked) and the two
 * caption lines (Lieu1Clicked, Lieu2Clicked). All three make the same call.
 */
private void Lieu2Clicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_Lieu2Clicked
  ((SwingOtvFicheSurveillanceHabitationMain) m_otvUI.getMainPanel()).lieuContactClicked();
}//GEN-LAST:event_Lieu2Clicked

private void Lieu1Clicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_Lieu1Clicked
   ((SwingOtvFicheSurveillanceHabitationMain) m_otvUI.getMainPanel()).lieuContactClicked();
}//GEN-LAST:event_Lieu1Clicked

/**
 * The additional-information action is reachable from both caption lines and the sheet icon, and
 * each handler makes the same call to infoComplClicked().
 */
private void m_lblInfoComp2Clicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_lblInfoComp2Clicked
      ((SwingOtvFicheSurveillanceHabitationMain) m_otvUI.getMainPanel()).infoComplClicked();
}//GEN-LAST:event_m_lblInfoComp2Clicked

private void m_lblInfoCompClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_lblInfoCompClicked
   ((SwingOtvFicheSurveillanceHabitationMain) m_otvUI.getMainPanel()).infoComplClicked();
}//GEN-LAST:event_m_lblInfoCompClicked

private void m_lblInfoCompl3Clicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_lblInfoCompl3Clicked
   ((SwingOtvFicheSurveillanceHabitationMain) m_otvUI.getMainPanel()).infoComplClicked();
}//GEN-LAST:event_m_lblInfoCompl3Clicked

/**
 * All three print handlers call printOtv(). Any role check beyond the disabled state set in auth()
 * is left to the main panel.
 */
private void imprimer1Clicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_imprimer1Clicked
  ((SwingOtvFicheSurveillanceHabitationMain) m_otvUI.getMainPanel()).printOtv();
}//GEN-LAST:event_imprimer1Clicked

private void imprimer2Clicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_imprimer2Clicked
  ((SwingOtvFicheSurveillanceHabitationMain) m_otvUI.getMainPanel()).printOtv();
}//GEN-LAST:event_imprimer2Clicked

private void imprimerClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_imprimerClicked
  ((SwingOtvFicheSurveillanceHabitationMain) m_otvUI.getMainPanel()).printOtv();
}//GEN-LAST:event_imprimerClicked

/**
 * The surveillance-company action has three entry points, the eye icon and the two caption lines,
 * all calling societeCliked().
 */
private void Surveillance2Clicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_Surveillance2Clicked
   ((SwingOtvFicheSurveillanceHabitationMain) m_otvUI.getMainPanel()).societeCliked();
}//GEN-LAST:event_Surveillance2Clicked

private void Surveillance1Clicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_Surveillance1Clicked
  ((SwingOtvFicheSurveillanceHabitationMain) m_otvUI.getMainPanel()).societeCliked();
}//GEN-LAST:event_Surveillance1Clicked

private void SurveillanceClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_SurveillanceClicked
  ((SwingOtvFicheSurveillanceHabitationMain) m_otvUI.getMainPanel()).societeCliked();
}//GEN-LAST:event_SurveillanceClicked

private void LieuClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_LieuClicked
    ((SwingOtvFicheSurveillanceHabitationMain) m_otvUI.getMainPanel()).lieuContactClicked();
}//GEN-LAST:event_LieuClicked

/**
 * Only two controls lead to the owner action, the icon and the single "Le propriétaire" caption,
 * both calling proprioClicked().
 */
private void iconeProprietaireClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_iconeProprietaireClicked
  ((SwingOtvFicheSurveillanceHabitationMain) m_otvUI.getMainPanel()).proprioClicked();
}//GEN-LAST:event_iconeProprietaireClicked

private void proprietaireClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_proprietaireClicked
   ((SwingOtvFicheSurveillanceHabitationMain) m_otvUI.getMainPanel()).proprioClicked();
}//GEN-LAST:event_proprietaireClicked

/**
 * The person-to-notify action is wired from the icon and both caption lines to
 * personnePrevenirClicked().
 */
private void iconePrevenirCliked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_iconePrevenirCliked
   ((SwingOtvFicheSurveillanceHabitationMain) m_otvUI.getMainPanel()).personnePrevenirClicked();
}//GEN-LAST:event_iconePrevenirCliked

private void personnePrevenir1Cliked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_personnePrevenir1Cliked
   ((SwingOtvFicheSurveillanceHabitationMain) m_otvUI.getMainPanel()).personnePrevenirClicked();
}//GEN-LAST:event_personnePrevenir1Cliked

private void personnePrevenirCliked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_personnePrevenirCliked
   ((SwingOtvFicheSurveillanceHabitationMain) m_otvUI.getMainPanel()).personnePrevenirClicked();
}//GEN-LAST:event_personnePrevenirCliked

/**
 * The authorized-person action is wired from the icon and both caption lines to
 * personneAutoriseCliked().
 */
private void personneAutorise1Cliked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_personneAutorise1Cliked
   ((SwingOtvFicheSurveillanceHabitationMain) m_otvUI.getMainPanel()).personneAutoriseCliked();
}//GEN-LAST:event_personneAutorise1Cliked

private void iconeAutoriseCliked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_iconeAutoriseCliked
   ((SwingOtvFicheSurveillanceHabitationMain) m_otvUI.getMainPanel()).personneAutoriseCliked();
}//GEN-LAST:event_iconeAutoriseCliked

private void personneAutoriseCliked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_personneAutoriseCliked
   ((SwingOtvFicheSurveillanceHabitationMain) m_otvUI.getMainPanel()).personneAutoriseCliked();
}//GEN-LAST:event_personneAutoriseCliked

  /**
   * Delegates editing of the current record to the main panel; this button is the one that auth()
   * disables without the modification role.
   */
  private void m_bEditActionPerformed(java.awt.event.ActionEvent evt) //GEN-FIRST:event_m_bEditActionPerformed
  {//GEN-HEADEREND:event_m_bEditActionPerformed
		((SwingOtvFicheSurveillanceHabitationMain) m_otvUI.getMainPanel()).editOtv();
  }//GEN-LAST:event_m_bEditActionPerformed

  /**
   * Closes the record panels unless the user chooses to save pending changes first, in which case
   * saving happens and the panels stay open.
   */
  private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt) //GEN-FIRST:event_m_bCloseActionPerformed
  {//GEN-HEADEREND:event_m_bCloseActionPerformed
		// The main panel is cast once here and used for both the change check and the save.
		SwingOtvFicheSurveillanceHabitationMain                searchPanel = (SwingOtvFicheSurveillanceHabitationMain) m_otvUI.getMainPanel();
		// Stays false unless the user agreed to save; it is the only thing that decides whether
		// closePanels() runs.
		boolean stop = false;

		// Si des modifications ont été faites et que l'utilisateur veut les
		// sauvegarder, on enregistre et on ne ferme pas les panneaux
		if (searchPanel.hasChanged() && ToolsUI.showYesNo(m_otvUI, "Voulez vous sauvegarder les modifications?")) {
			// Because && short-circuits, the yes/no dialog is shown only when hasChanged() is
			// true. With no changes the panels close with no prompt; with changes and the answer
			// "no", they close without editOtv() being called.
			searchPanel.editOtv();
			stop = true;
		}

// Example: changes exist and the user answers yes, so editOtv() runs, stop is true and the panels
// stay open. Any other path reaches closePanels().
if (!stop) {
m_otvUI.closePanels();
}
  }//GEN-LAST:event_m_bCloseActionPerformed

// Variables declaration - do not modify//GEN-BEGIN:variables
private javax.swing.JButton m_bClose;
/**
 * Disabled by auth() when the user lacks the modification role.
 */
private javax.swing.JButton m_bEdit;
private com.telroren.logipol.component.swing.LogipolButton m_bNew;
private com.telroren.logipol.component.swing.LogipolButton m_btEtablissement;
private javax.swing.JPanel jPanel1;
private com.telroren.logipol.component.swing.LogipolLabel logipolLabel4;
private com.telroren.logipol.component.swing.LogipolLabel m_lblInfoComp;
private javax.swing.JLabel m_lblInfoCompl3;
private com.telroren.logipol.component.swing.LogipolLabel m_lblInfoComp2;
/**
 * These three print controls, two caption lines and the printer icon label, are the ones auth()
 * disables when the user lacks the printing role.
 */
private com.telroren.logipol.component.swing.LogipolLabel m_lblImprimerFiche;
private com.telroren.logipol.component.swing.LogipolLabel m_lblImprimerFiche1;
private javax.swing.JLabel m_lblImprimerFiche2;
private com.telroren.logipol.component.swing.LogipolLabel m_lblLieuContact4;
private javax.swing.JLabel m_lblLieuContact1;
private com.telroren.logipol.component.swing.LogipolLabel m_lblLieuContact5;
private com.telroren.logipol.component.swing.LogipolLabel m_lblPersonneAuto;
private com.telroren.logipol.component.swing.LogipolLabel m_lblPersonneAuto1;
private javax.swing.JLabel m_lblPersonneAuto2;
private com.telroren.logipol.component.swing.LogipolLabel m_lblPersonnePrevenir;
private com.telroren.logipol.component.swing.LogipolLabel m_lblPersonnePrevenir1;
private javax.swing.JLabel m_lblPersonnePrevenir2;
private javax.swing.JLabel m_lblProprietaire;
private com.telroren.logipol.component.swing.LogipolLabel m_lblProprietaire1;
private com.telroren.logipol.component.swing.LogipolLabel m_lblSocieteTele;
private javax.swing.JLabel m_lblSocieteTele1;
private com.telroren.logipol.component.swing.LogipolLabel m_lblSocieteTele2;
// End of variables declaration//GEN-END:variables
}
