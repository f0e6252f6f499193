/*
 * Builds a vertical column of fixed-size action buttons beside a dog record form and passes each
 * click on to the matching method of the SwingAnimauxChienCatMain held in m_main. The constructor
 * first creates and stacks the buttons through initComponents. It then sets which buttons are
 * enabled, either from the role checks of SwingAnimauxUI or, in category mode, by switching off
 * printing and new-record creation. Each handler is a one-line forward that ignores its event, so
 * all record logic sits in the main form.
 */
package com.telroren.logipol.module.animaux.ui.impl.swing;

public class SwingAnimauxChienCatSide extends javax.swing.JPanel
{
    private static final long serialVersionUID = -4256263326453576612L;

    /**
     * Every click handler calls a method on this field. It is assigned only after initComponents,
     * so the panel must not receive action events before the constructor returns.
     */
    SwingAnimauxChienCatMain m_main;
    /**
     * Read in the constructor to decide which buttons the current user may use; no handler reads
     * it.
     */
    SwingAnimauxUI m_animauxUI;
    /**
     * jLabel1 to jLabel6 hold four spaces each and are used only as vertical spacers between
     * groups of buttons in the BoxLayout.
     */
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JButton m_btAnnuler;
    private javax.swing.JButton m_btArrete;
    private javax.swing.JButton m_btEnregistrer;
    private javax.swing.JButton m_btImprimer;
    private javax.swing.JButton m_btImprimerPermis;
    private javax.swing.JButton m_btNotice;
    private javax.swing.JButton m_btNouvelleFiche;
    private javax.swing.JButton m_btProprietaire;
    private javax.swing.JButton m_btRespCivile;
    private javax.swing.JButton m_btVaccination;

    /** Cree le panneau d'actions de la fiche chien. */
    public SwingAnimauxChienCatSide(SwingAnimauxUI animauxUI, SwingAnimauxChienCatMain main, boolean isCategory)
    {
	// This must be set before the else branch below, which reads the role flags through it.
	m_animauxUI = animauxUI;
	// The buttons are null until this call, so the setEnabled calls that follow must stay after it
	// or they would throw a NullPointerException.
	initComponents();
	m_main = main;
	// In category mode printing and new-record creation are turned off whatever the roles are.
	// m_btEnregistrer is not touched here, so it keeps the enabled state a new JButton starts
	// with.
	if (isCategory)
	{
	    // Desactiver les fonctions non accessibles dans le cas de categorie
	    m_btImprimer.setEnabled(false);
	    m_btNouvelleFiche.setEnabled(false);
	}
	else
	{
	    // Each flag copies one role. For example, a user with the creation role but not the
	    // modification role gets Nouvelle fiche enabled and Enregistrer disabled. Annuler, Imp.
	    // Permis, Propriétaire, Assurance, Antirabique, Notice and Arrété are enabled in both
	    // branches.
	    m_btImprimer.setEnabled(m_animauxUI.isInRoleImpression());
	    m_btNouvelleFiche.setEnabled(m_animauxUI.isInRoleCreation());
	    m_btEnregistrer.setEnabled(m_animauxUI.isInRoleModification());
	}

	// This test reads isCategory1 on the main form, not the isCategory argument, so the two
	// conditions can differ. invalidate only marks the layout as stale, so the next validate
	// recomputes it.
	if (!main.isCategory1())
	{
	    invalidate();
	}
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
	m_btAnnuler = new javax.swing.JButton();
	m_btEnregistrer = new javax.swing.JButton();
	jLabel1 = new javax.swing.JLabel();
	m_btNouvelleFiche = new javax.swing.JButton();
	m_btImprimer = new javax.swing.JButton();
	m_btImprimerPermis = new javax.swing.JButton();
	jLabel2 = new javax.swing.JLabel();
	m_btProprietaire = new javax.swing.JButton();
	m_btRespCivile = new javax.swing.JButton();
	m_btVaccination = new javax.swing.JButton();
	jLabel3 = new javax.swing.JLabel();
	jLabel4 = new javax.swing.JLabel();
	jLabel5 = new javax.swing.JLabel();
	jLabel6 = new javax.swing.JLabel();
	m_btNotice = new javax.swing.JButton();
	m_btArrete = new javax.swing.JButton();

	// Non-opaque, so the container behind the panel shows through around the buttons.
	setOpaque(false);
	// Y_AXIS stacks children top to bottom in the order of the add calls below, so reordering
	// those calls reorders the visible column.
	setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

	m_btAnnuler.setText("Annuler");
	m_btAnnuler.setToolTipText("Ferme la fiche ou annule la création de la fiche");
	// Setting maximum, minimum and preferred size to the same 110x25 stops BoxLayout from
	// stretching or shrinking the button. Every button in the column gets the same width this way.
	m_btAnnuler.setMaximumSize(new java.awt.Dimension(110, 25));
	m_btAnnuler.setMinimumSize(new java.awt.Dimension(110, 25));
	m_btAnnuler.setPreferredSize(new java.awt.Dimension(110, 25));
	m_btAnnuler.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt)
	    {
		m_btAnnulerActionPerformed(evt);
	    }
	});

	// Group one (close and save) is followed by a spacer, then group two (new record and the two
	// print buttons).
	add(m_btAnnuler);

	m_btEnregistrer.setText("Enregistrer");
	m_btEnregistrer.setToolTipText("Enregistre la fiche");
	m_btEnregistrer.setMaximumSize(new java.awt.Dimension(110, 25));
	m_btEnregistrer.setMinimumSize(new java.awt.Dimension(110, 25));
	m_btEnregistrer.setPreferredSize(new java.awt.Dimension(110, 25));
	m_btEnregistrer.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt)
	    {
		m_btEnregistrerActionPerformed(evt);
	    }
	});

	add(m_btEnregistrer);

	// A label holding only spaces takes up one text line of height and adds a gap between the
	// groups.
	jLabel1.setText("    ");
	add(jLabel1);

	m_btNouvelleFiche.setText("Nouvelle fiche");
	m_btNouvelleFiche.setToolTipText("Créer une nouvelle fiche");
	m_btNouvelleFiche.setMaximumSize(new java.awt.Dimension(110, 25));
	m_btNouvelleFiche.setMinimumSize(new java.awt.Dimension(110, 25));
	m_btNouvelleFiche.setPreferredSize(new java.awt.Dimension(110, 25));
	m_btNouvelleFiche.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt)
	    {
		m_btNouvelleFicheActionPerformed(evt);
	    }
	});

	add(m_btNouvelleFiche);

	m_btImprimer.setText("Imp. déclaration");
	m_btImprimer.setToolTipText("Imprime la déclaration");
	m_btImprimer.setMaximumSize(new java.awt.Dimension(110, 25));
	m_btImprimer.setMinimumSize(new java.awt.Dimension(110, 25));
	m_btImprimer.setPreferredSize(new java.awt.Dimension(110, 25));
	m_btImprimer.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt)
	    {
		m_btImprimerActionPerformed(evt);
	    }
	});

	add(m_btImprimer);

	m_btImprimerPermis.setText("Imp. Permis");
	m_btImprimerPermis.setToolTipText("Imprime le permis");
	m_btImprimerPermis.setMaximumSize(new java.awt.Dimension(110, 25));
	m_btImprimerPermis.setMinimumSize(new java.awt.Dimension(110, 25));
	m_btImprimerPermis.setPreferredSize(new java.awt.Dimension(110, 25));
	m_btImprimerPermis.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt)
	    {
		m_btImprimerPermisActionPerformed(evt);
	    }
	});

	add(m_btImprimerPermis);

	jLabel2.setText("    ");
	add(jLabel2);

	// Group three opens the related records: owner, insurance and rabies vaccination.
	m_btProprietaire.setText("Propriétaire");
	m_btProprietaire.setToolTipText("Voir/Modifier la fiche du propriétaire");
	m_btProprietaire.setMaximumSize(new java.awt.Dimension(110, 25));
	m_btProprietaire.setMinimumSize(new java.awt.Dimension(110, 25));
	m_btProprietaire.setPreferredSize(new java.awt.Dimension(110, 25));
	m_btProprietaire.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt)
	    {
		m_btProprietaireActionPerformed(evt);
	    }
	});

	add(m_btProprietaire);

	m_btRespCivile.setText("Assurance");
	m_btRespCivile.setToolTipText("Voir la fiche des attestations d'assurance");
	m_btRespCivile.setMaximumSize(new java.awt.Dimension(110, 25));
	m_btRespCivile.setMinimumSize(new java.awt.Dimension(110, 25));
	m_btRespCivile.setPreferredSize(new java.awt.Dimension(110, 25));
	m_btRespCivile.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt)
	    {
		m_btRespCivileActionPerformed(evt);
	    }
	});

	add(m_btRespCivile);

	m_btVaccination.setText("Antirabique");
	m_btVaccination.setToolTipText("Voir la fiche de vaccination");
	m_btVaccination.setMaximumSize(new java.awt.Dimension(110, 25));
	m_btVaccination.setMinimumSize(new java.awt.Dimension(110, 25));
	m_btVaccination.setPreferredSize(new java.awt.Dimension(110, 25));
	m_btVaccination.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt)
	    {
		m_btVaccinationActionPerformed(evt);
	    }
	});

	add(m_btVaccination);

	// Four spacers in a row leave a wider gap before the two reference-document buttons at the
	// bottom.
	jLabel3.setText("    ");
	add(jLabel3);

	jLabel4.setText("    ");
	add(jLabel4);

	jLabel5.setText("    ");
	add(jLabel5);

	jLabel6.setText("    ");
	add(jLabel6);

	m_btNotice.setText("Notice");
	m_btNotice.setToolTipText("Afficher la Notice à l\u0092usage des propriétaires ou détenteurs de chiens");
	m_btNotice.setMaximumSize(new java.awt.Dimension(110, 25));
	m_btNotice.setMinimumSize(new java.awt.Dimension(110, 25));
	m_btNotice.setPreferredSize(new java.awt.Dimension(110, 25));
	m_btNotice.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt)
	    {
		m_btNoticeActionPerformed(evt);
	    }
	});

	add(m_btNotice);

	m_btArrete.setText("Arrété");
	m_btArrete.setToolTipText("Afficher l'arrêté.");
	m_btArrete.setMaximumSize(new java.awt.Dimension(110, 25));
	m_btArrete.setMinimumSize(new java.awt.Dimension(110, 25));
	m_btArrete.setPreferredSize(new java.awt.Dimension(110, 25));
	m_btArrete.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt)
	    {
		m_btArreteActionPerformed(evt);
	    }
	});

	add(m_btArrete);

    }//GEN-END:initComponents

    /**
     * Every handler below ignores evt and delegates to m_main. Enabling is decided once in the
     * constructor, and the handlers do no role check of their own.
     */
    private void m_btVaccinationActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_btVaccinationActionPerformed
    {//GEN-HEADEREND:event_m_btVaccinationActionPerformed

	//Ouvre la fiche de vaccination antirabique
	m_main.openVaccinationRabique();
    }//GEN-LAST:event_m_btVaccinationActionPerformed

    /**
     * The Assurance button maps to openResponsabiliteCivile.
     */
    private void m_btRespCivileActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_btRespCivileActionPerformed
    {//GEN-HEADEREND:event_m_btRespCivileActionPerformed
	
	//Ouvre la fiche des attestations d'assurance
	m_main.openResponsabiliteCivile();
    }//GEN-LAST:event_m_btRespCivileActionPerformed

    private void m_btProprietaireActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_btProprietaireActionPerformed
    {//GEN-HEADEREND:event_m_btProprietaireActionPerformed
	
	//Ouvre la fiche du proprietaire
	m_main.openProprietaire();
    }//GEN-LAST:event_m_btProprietaireActionPerformed

    /**
     * This button only fires while enabled. Outside category mode that requires the print role,
     * and in category mode it is always disabled.
     */
    private void m_btImprimerActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_btImprimerActionPerformed
    {//GEN-HEADEREND:event_m_btImprimerActionPerformed
	m_main.print();
    }//GEN-LAST:event_m_btImprimerActionPerformed

    private void m_btEnregistrerActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_btEnregistrerActionPerformed
    {//GEN-HEADEREND:event_m_btEnregistrerActionPerformed
	// This runs only while Enregistrer is enabled. Outside category mode that depends on the
	// modification role.
	m_main.save();
    }//GEN-LAST:event_m_btEnregistrerActionPerformed

    private void m_btAnnulerActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_btAnnulerActionPerformed
    {//GEN-HEADEREND:event_m_btAnnulerActionPerformed
	// Annuler is never disabled by the constructor, so this path is always available.
	m_main.cancel();
    }//GEN-LAST:event_m_btAnnulerActionPerformed

    private void m_btNouvelleFicheActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_btNouvelleFicheActionPerformed
    {//GEN-HEADEREND:event_m_btNouvelleFicheActionPerformed
	// This is reachable only outside category mode, and only with the creation role.
	m_main.newFiche();
    }//GEN-LAST:event_m_btNouvelleFicheActionPerformed

    private void m_btImprimerPermisActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_btImprimerPermisActionPerformed
    {//GEN-HEADEREND:event_m_btImprimerPermisActionPerformed
	// Imp. Permis is never disabled by the constructor, unlike Imp. déclaration.
	m_main.impressionPermis();
    }//GEN-LAST:event_m_btImprimerPermisActionPerformed

    private void m_btNoticeActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_btNoticeActionPerformed
    {//GEN-HEADEREND:event_m_btNoticeActionPerformed
	m_main.openNotice();
    }//GEN-LAST:event_m_btNoticeActionPerformed

    private void m_btArreteActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_btArreteActionPerformed
    {//GEN-HEADEREND:event_m_btArreteActionPerformed
	// The Arrété button calls openTexteLegal, whose name differs from the button's label.
	m_main.openTexteLegal();
    }//GEN-LAST:event_m_btArreteActionPerformed
}
