/*
 * Imports streets from a numbered layer of a spatial server, reached over HTTP, into the Logipol
 * "RUE" external, and logs each step in a summary text area. The Lancer button starts a Task
 * thread that runs importRues. importRues validates the form, counts the layer's features in a
 * first pass, finds the city Tourlaville among the "VILLE" instances, then reads the features
 * again with attributes and geometry to create or update streets. Saves happen only when the
 * Sauvegarde box is checked. The Arrêter button and the worker share m_bRunning and m_bCancel,
 * which the finally block of importRues resets together with the buttons and the cursor.
 */
package com.telroren.logipol.signalisation.rue;

import com.telroren.gis.comm.ConnectionException;
import com.telroren.gis.comm.IDsigConnection;
import com.telroren.gis.comm.QueryFactory;
import com.telroren.gis.feature.FeatureException;
import com.telroren.gis.feature.IFeature;
import com.telroren.gis.feature.IFeatureResultSet;
import com.telroren.gis.feature.ISpatialFeatureQuery;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.ExternalException;
import com.telroren.logipol.model.ExternalInstance;
import com.telroren.logipol.module.ta.winaf.SearcherRue;
import com.telroren.logipol.signalisation.LogipolFrameImportRues;
import com.telroren.logipol.util.Conversion;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Permet l'import des rues depuis la couche IDsig des voies CUC.
 */
public class SwingImportRues extends JPanel {

    private static final long serialVersionUID = 7852960007590861367L;

    /**
     * Owning dialog; btFermerActionPerformed disposes it.
     */
    private JDialog m_dialog = null;

    /**
     * Gives access to the externals "VILLE", "RUE" and "CORRESP_RUES_VOIES_CUC" through
     * getExternal.
     */
    LogipolFrameImportRues m_frameLogipol = null;

    /**
     * Set to true by importRues once the form is valid and cleared in its finally block; while it
     * is true, btLancerActionPerformed starts no new worker.
     */
    private boolean m_bRunning = false;

    /**
     * Stop request raised by the Arrêter button and also set by importRues when the cities cannot
     * be loaded. The worker checks it between features and between phases, and it is reset both at
     * the start of importRues and in its finally block.
     */
    private boolean m_bCancel = false;

    private LogipolHorizontalLine logipolHorizontalLine1;

    private LogipolLabel logipolLabel1;

    private LogipolLabel logipolLabel2;

    private LogipolLabel logipolLabel4;

    private LogipolLabel logipolLabel5;

    private LogipolButton m_btFermer;

    private LogipolButton m_btLancer;

    private LogipolButton m_btStopper;

    /**
     * When unchecked the import runs without saving: streets are built, counted and logged, but
     * neither save() on a street nor on a correspondence is called.
     */
    private LogipolCheckBox m_ckSauvegarde;

    private LogipolLabel m_lbDescription;

    private JProgressBar m_progressBar;

    private LogipolTextArea m_txtAreaRecap;

    /**
     * Layer number, read with Integer.parseInt; non-numeric text ends the import through the
     * NumberFormatException handler.
     */
    private LogipolTextField m_txtLayernw;

    private LogipolTextField m_txtPort;

    private LogipolTextField m_txtServeur;


    /**
     * Builds the components, then sets their initial states; the dialog and frame are kept for
     * closing and for data access.
     */
    public SwingImportRues(JDialog dialog, LogipolFrameImportRues frame) {
	super();
	m_dialog = dialog;
	m_frameLogipol = frame;
	initComponents();
	initValues();
    }


    private void initValues() {
	// Nothing can be stopped before an import has started; importRues enables the button while it
	// runs.
	m_btStopper.setEnabled(false);
    }


    /**
     * Places every component at fixed pixel coordinates with AbsoluteLayout, and wires the three
     * buttons to their handlers.
     */
    private void initComponents() {// GEN-BEGIN:initComponents
	logipolLabel1 = new LogipolLabel();
	logipolLabel2 = new LogipolLabel();
	m_txtServeur = new LogipolTextField();
	m_txtPort = new LogipolTextField();
	logipolLabel4 = new LogipolLabel();
	m_txtLayernw = new LogipolTextField();
	m_btStopper = new LogipolButton();
	m_progressBar = new JProgressBar();
	logipolLabel5 = new LogipolLabel();
	logipolHorizontalLine1 = new LogipolHorizontalLine();
	m_txtAreaRecap = new LogipolTextArea();
	m_btFermer = new LogipolButton();
	m_btLancer = new LogipolButton();
	m_lbDescription = new LogipolLabel();
	m_ckSauvegarde = new LogipolCheckBox();
	setLayout(new AbsoluteLayout());
	setBackground(new Color(255, 255, 255));
	logipolLabel1.setText("Serveur Web");
	add(logipolLabel1, new AbsoluteConstraints(0, 0, 80, -1));
	logipolLabel2.setText("Port");
	add(logipolLabel2, new AbsoluteConstraints(215, 0, -1, -1));
	add(m_txtServeur, new AbsoluteConstraints(0, 15, 205, -1));
	add(m_txtPort, new AbsoluteConstraints(215, 15, 205, -1));
	logipolLabel4.setText("N\u00b0 couche IDsig (Voies CUC)");
	add(logipolLabel4, new AbsoluteConstraints(0, 40, -1, -1));
	add(m_txtLayernw, new AbsoluteConstraints(0, 55, 420, -1));
	m_btStopper.setText("Arr\u00eater");
	m_btStopper.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		btStopperActionPerformed(evt);
	    }
	});
	add(m_btStopper, new AbsoluteConstraints(210, 80, 85, -1));
	m_progressBar.setBackground(new Color(255, 255, 255));
	m_progressBar.setForeground(new Color(0, 0, 192));
	m_progressBar.setStringPainted(true);
	add(m_progressBar, new AbsoluteConstraints(30, 135, 350, 20));
	logipolLabel5.setText("R\u00e9capitulatif");
	add(logipolLabel5, new AbsoluteConstraints(0, 160, 80, -1));
	add(logipolHorizontalLine1, new AbsoluteConstraints(0, 115, 420, -1));
	add(m_txtAreaRecap, new AbsoluteConstraints(1, 175, 420, 195));
	m_btFermer.setText("Fermer");
	m_btFermer.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		btFermerActionPerformed(evt);
	    }
	});
	add(m_btFermer, new AbsoluteConstraints(175, 375, -1, -1));
	m_btLancer.setText("Lancer");
	m_btLancer.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		btLancerActionPerformed(evt);
	    }
	});
	add(m_btLancer, new AbsoluteConstraints(115, 80, 85, -1));
	m_lbDescription.setHorizontalAlignment(SwingConstants.CENTER);
	add(m_lbDescription, new AbsoluteConstraints(5, 120, 410, -1));
	m_ckSauvegarde.setText("Sauvegarde");
	add(m_ckSauvegarde, new AbsoluteConstraints(305, 80, 105, -1));
    }// GEN-END:initComponents


    private void btFermerActionPerformed(ActionEvent evt) { // GEN-FIRST:event_btFermerActionPerformed
	m_dialog.dispose();
    }// GEN-LAST:event_btFermerActionPerformed


    private void btLancerActionPerformed(ActionEvent evt) { // GEN-FIRST:event_btLancerActionPerformed
	// Runs the import on a separate thread so the dialog stays responsive; a click while an import
	// runs does nothing.
	if(!m_bRunning) {
	    Task task = new Task(this);
	    new Thread(task).start();
	}
    }// GEN-LAST:event_btLancerActionPerformed


    private void btStopperActionPerformed(ActionEvent evt) { // GEN-FIRST:event_btStopperActionPerformed
	// Only raises the flag; the worker stops at its next check of m_bCancel, so the current
	// feature finishes first.
	m_bCancel = true;
    }// GEN-LAST:event_btStopperActionPerformed


    // Task performs work on a separate thread
    class Task implements Runnable {
	/**
	 * Panel that run() casts to SwingImportRues, so it must be an instance of that class.
	 */
	JPanel m_panel = null;


	public Task(JPanel panel) {
	    m_panel = panel;
	}


	public void run() {
	    ((SwingImportRues) m_panel).importRues();
	}
    }


    /**
     * Collects one rejection for each empty field and shows them all in a single pane. With both
     * server and port empty, the pane lists "le serveur" and "le port" together. Text made only of
     * spaces is not empty, so it passes.
     */
    private boolean isFormValid() {
	MessagesValidationResult validation = new MessagesValidationResult("Veuillez indiquer :");

	// Vérification du serveur
	if(m_txtServeur.getText() == null || m_txtServeur.getText().equals("")) {
	    validation.reject("le serveur");
	}

	// Vérification du port
	if(m_txtPort.getText() == null || m_txtPort.getText().equals("")) {
	    validation.reject("le port");
	}

	// Vérification du numero de couche des voies CUC
	if(m_txtLayernw.getText() == null || m_txtLayernw.getText().equals("")) {
	    validation.reject("le n° couche des voies CUC");
	}

	if(validation.hasRejections()) {
	    ValidationResultPane.showValidationResult(this, "Informations manquantes", validation);
	    return false;
	}
	return true;
    }


    /**
     * Runs on the Task thread. The finally block always writes the four counters and an end or
     * stop time, even after an early return; on an invalid form it appends them to the previous
     * summary, because the reset comes after validation.
     */
    private void importRues() {
	m_bCancel = false;
	m_btLancer.setEnabled(false);
	m_btStopper.setEnabled(true);
	int tot = 0;
	int countInserted = 0;
	int countUpdated = 0;
	int countSameNumero = 0;
	int countNotImported = 0;
	ISpatialFeatureQuery query = null;
	IFeatureResultSet result = null;
	try {
	    if(!isFormValid()) {
		return;
	    }
	    // Création du curseur d'attente
	    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    m_bRunning = true;
	    resetReacpitilatif();
	    // Générer la date du lancement du traitement (début)
	    Date debut = new Date();
	    displayRecapitulatif("Lancement du traitement à " + Conversion.timestampToString(debut, "HH:mm") + ".");

	    m_progressBar.setMinimum(0);
	    m_progressBar.setValue(0);
	    m_lbDescription.setText("Initialisation............");
	    // Calcul du nombre de rue à importer
	    IDsigConnection connection = new IDsigConnection();
	    connection
		    .setServerURL("http://" + m_txtServeur.getText() + ":" + m_txtPort.getText() + "/servlet/logipol");
	    query = QueryFactory.createSpatialFeatureQuery(connection);
	    // parseInt throws NumberFormatException on non-numeric input, which the outer catch
	    // reports as an invalid layer number.
	    query.addLayer(Integer.parseInt(m_txtLayernw.getText()));
	    // Uses a bounding box running from Double.MIN_VALUE to Double.MAX_VALUE on both axes.
	    query.setGeometry(Double.MIN_VALUE, Double.MIN_VALUE, Double.MAX_VALUE, Double.MAX_VALUE);
	    query.setRelation(3);
	    // The first pass requests neither attributes nor geometry, because it only counts features
	    // to size the progress bar.
	    query.setAttributes(false);
	    query.setGeometry(false);
	    result = query.execute();
	    IFeature feature;
	    // On cancel, tot may be partial, but the check that follows returns before it is used.
	    while(result.hasNext() && !m_bCancel) {
		feature = result.nextFeature();
		tot++;
	    }
	    result.dispose();

	    // Si le traitement a été interrompu
	    if(m_bCancel) {
		return;
	    }

	    // Récupérer la ville Tourlavillle
	    List villes = null;
	    try {
		// Any of the three failures logs the error and sets m_bCancel, so the next check returns
		// and the finally block logs a stop time.
		villes = m_frameLogipol.getExternal("VILLE").loadAllInstance();
	    } catch (DataAccessException e) {
		displayRecapitulatif("Erreur dans la récupération des villes : " + e);
		m_bCancel = true;
		e.printStackTrace();
	    } catch (UnauthorizedOperationException e) {
		displayRecapitulatif("Erreur dans la récupération des villes : " + e);
		m_bCancel = true;
		e.printStackTrace();
	    } catch (ExternalException e) {
		displayRecapitulatif("Erreur dans la récupération des villes : " + e);
		m_bCancel = true;
		e.printStackTrace();
	    }
	    // Si le traitement a été interrompu
	    if(m_bCancel) {
		return;
	    }
	    
	    // Rechercher dans la liste la ville la ville Tourlavillle
	    String idVille = null;
	    // With no city at all, Tourlaville cannot be found, so the import stops here.
	    if(villes == null || villes.size() == 0) {
		displayRecapitulatif("ERREUR :Le nom de la ville Tourlaville n'existe pas dans Logipol.");
		displayRecapitulatif("  Ajouter là dans Logipol puis lancer de nouveau l'import.");
		displayRecapitulatif("Import arrêté.............");
		return;
	    }
	    // Compares LIBELLE_VILLE ignoring case; if several cities match, the last one wins. An
	    // instance whose attributes cannot be read is printed and skipped.
	    for(int i = 0; i < villes.size(); i++) {
		try {
		    // Récupération de l'instance en cours
		    ExternalInstance instance = (ExternalInstance) villes.get(i);
		    if(((String) instance.getAttributeValue("LIBELLE_VILLE")).equalsIgnoreCase("Tourlaville")) {
			idVille = (String) instance.getAttributeValue("ID_VILLE");
		    }
		} catch (ExternalException e) {
		    e.printStackTrace();
		}
	    }
	    if(idVille == null) {
		displayRecapitulatif("ERREUR :Le nom de la ville Tourlaville n'existe pas dans Logipol.");
		displayRecapitulatif("  Vérifier l'orthographe dans Logipol puis lancer de nouveau l'import.");
		displayRecapitulatif("Import arrêté.............");
		return;
	    }

	    // Si le traitement a été interrompu
	    if(m_bCancel) {
		return;
	    }

	    // Execution du traitement si non interrompu
	    if(!m_bCancel) {
		m_lbDescription.setText("Traitement en cours............");
		displayRecapitulatif("Nombre de rues à importer :" + tot);
		// The maximum comes from the first-pass count, so each call to incrementProgress moves the
		// bar by one feature.
		m_progressBar.setMaximum(tot);
		// Runs the same query again, this time with attributes and geometry, for the real import.
		query.setAttributes(true);
		query.setGeometry(true);
		result = query.execute();
		// Créer un tableau stockant les numero déjà traités pour ne
		// pas le faire 2 fois
		HashSet numerosRues = new HashSet();
		while(result.hasNext() && !m_bCancel) {
		    feature = result.nextFeature();
		    // Only features with geometry type 2 are imported; others are reported on the console
		    // and still advance the progress bar.
		    if(feature.getGeometry().getType() == 2) {
			String numero = feature.getAttribute("NUMERO").stringValue();
			String libelleClair = feature.getAttribute("NOM_COMPLET2").stringValue();
			String libelleStandard = feature.getAttribute("NOM_COMPLET").stringValue();
			String denomination = feature.getAttribute("NOM_VOIE").stringValue();

			// Récupérer la rue dont le numero correspond à celui
			// dans le SIG
			RueLogipol rueLogipol = RueLogipol.getByNumero(m_frameLogipol.getExternal("RUE"), numero);
			if(rueLogipol == null) {
			    rueLogipol = getRueLogipol(libelleClair);
			}

			// Si cette rue a déjà été traitée
			if(numerosRues.contains(numero)) {
			    countSameNumero++;
			}
			// Cas 1 : si pas dans Logipol et dans le SIG on créé la
			// rue
			else if(rueLogipol == null) {
			    // Si équivalent à un labelle de rue indéfini,
			    // mettre un nom réel
			    if(libelleClair.equalsIgnoreCase("INCONNU") || libelleClair.equalsIgnoreCase("")) {
				libelleClair = "INCONNU-" + numero;
				libelleStandard = "INCONNU-" + numero;
				denomination = "INCONNU-" + numero;
			    }

			    // Création de l'instance de la rue
			    rueLogipol = new RueLogipol(m_frameLogipol.getExternal("RUE").newInstance());
			    rueLogipol.setLibelleClair(libelleClair);
			    rueLogipol.setLibelleStandard(libelleStandard);
			    rueLogipol.setDenomination(denomination);
			    rueLogipol.setObservations("Création le " + Conversion.timestampToString(new Date(), "dd/MM/yyyy")
				    + " à partir des données de CUC.");
			    rueLogipol.setSaisieUtilisateur(false);
			    rueLogipol.setActif(true);
			    // Rattacher la rue à la ville Tourlaville
			    rueLogipol.setIDVille(idVille);
			    rueLogipol.setSoundex(getSoundex(denomination));

			    // Sauvegarder la création de la rue
			    if(m_ckSauvegarde.isSelected()) {
				// The correspondence is created after the street's save and records the street's
				// identifier with the numero. Later runs then find this street directly through
				// getByNumero.
				rueLogipol.save();

				// Créer la correspondance avec la rue pour
				// garder la liaison avec le fichier CUC
				CorrespondanceRuesCUC corresp = new CorrespondanceRuesCUC(m_frameLogipol.getExternal(
					"CORRESP_RUES_VOIES_CUC").newInstance());
				corresp.setIDRue(rueLogipol.getIdentifiant());
				corresp.setNumero(numero);
				corresp.save();
			    }
			    displayRecapitulatif("AJOUT de la rue " + libelleClair);
			    countInserted++;
			    numerosRues.add(numero);
			}
			// Cas 2 : si dans Logipol et dans le SIG on met à jour
			// la rue
			else {
			    // Les rues au libellé indéfini ne sont pas mises à jour
			    if(!libelleClair.equalsIgnoreCase("INCONNU") && !libelleClair.equalsIgnoreCase("")) {
				if(rueLogipol.getLibelleClair().equals("INCONNU-" + numero)) {
				    rueLogipol.setLibelleClair(libelleClair);
				    rueLogipol.setLibelleStandard(libelleStandard);
				    rueLogipol.setDenomination(denomination);
				    rueLogipol.setObservations("Mise à jour le "
					    + Conversion.timestampToString(new Date(), "dd/MM/yyyy")
					    + " à partir des données de CUC.");
				    rueLogipol.setSoundex(getSoundex(denomination));
				    displayRecapitulatif("MODIFICATION de la rue " + libelleClair);
				    countUpdated++;
				}
				rueLogipol.setSaisieUtilisateur(false);

				// Sauvegarder la mise à jour de la rue
				if(m_ckSauvegarde.isSelected()) {
				    rueLogipol.save();

				    // Si pas de correspondance entre CUC ou
				    // Logipol ,on la créé
				    RueLogipol rueLogipolAct = RueLogipol.getByNumero(m_frameLogipol
					    .getExternal("RUE"), numero);
				    if(rueLogipolAct == null) {
					// Créer la correspondance avec la rue
					// pour
					// garder la liaison avec le fichier CUC
					CorrespondanceRuesCUC corresp = new CorrespondanceRuesCUC(m_frameLogipol.getExternal(
					"CORRESP_RUES_VOIES_CUC").newInstance());
					corresp.setIDRue(rueLogipol.getIdentifiant());
					corresp.setNumero(numero);
					corresp.save();
				    }
				}
				numerosRues.add(numero);
			    }
			}
		    } else {
			System.out.println("SwingImportRues.importRues() ATTENTION TYPE INCONNU");
		    }
		    // Runs for every feature read, including duplicates and skipped types, so the bar
		    // reaches tot unless the run is stopped.
		    incrementProgress();
		}
		result.dispose();

		// Si sauvegarde réalisée
		if(m_ckSauvegarde.isSelected()) {
		    displayRecapitulatif("Sauvegarde réalisée");
		} else {
		    displayRecapitulatif("Sauvegarde non réalisée");
		}

		// Mettre à jour le label du status de l'import
		m_lbDescription.setText("Traitement terminé");
	    }
	} catch (NumberFormatException e) {
	    JOptionPane.showMessageDialog(this, "Format invalide des numéro de couches", "Logipol",
		    JOptionPane.ERROR_MESSAGE);
	    displayRecapitulatif("Erreur dans le traitement.................. :" + e);
	    e.printStackTrace();
	} catch (ConnectionException e) {
	    JOptionPane.showMessageDialog(this, "La connexion a echouée " + e, "Logipol", JOptionPane.ERROR_MESSAGE);
	    displayRecapitulatif("Erreur dans le traitement.................. :" + e);
	    e.printStackTrace();
	} catch (FeatureException e) {
	    JOptionPane.showMessageDialog(this, "Erreur dans la lecture d'un objet " + e, "Logipol",
		    JOptionPane.ERROR_MESSAGE);
	    displayRecapitulatif("Erreur dans le traitement.................. :" + e);
	    e.printStackTrace();
	} catch (RueLogipolException e) {
	    JOptionPane.showMessageDialog(this, "Erreur dans la gestion d'un tronçon de rue " + e, "Logipol",
		    JOptionPane.ERROR_MESSAGE);
	    displayRecapitulatif("Erreur dans le traitement.................. :" + e);
	    e.printStackTrace();
	} finally {
	    // Générer la date de la fin du traitement
	    Date fin = new Date();
	    displayRecapitulatif("Nombre de de rues insérrés               : " + countInserted);
	    displayRecapitulatif("Nombre de rues mise à jour               : " + countUpdated);
	    displayRecapitulatif("Nombre de rues avec le numero identique  : " + countSameNumero);
	    displayRecapitulatif("Nombre de rues non importé               : " + countNotImported);
	    // m_bCancel is still set at this point, which tells a stopped run from a finished one.
	    if(m_bCancel) {
		displayRecapitulatif("Arrêt du traitement à " + Conversion.timestampToString(fin, "HH:mm") + ".");
	    } else {
		displayRecapitulatif("Fin du traitement à " + Conversion.timestampToString(fin, "HH:mm") + ".");
	    }

	    // Réactiver les boutons et restaurer le curseur
	    m_btLancer.setEnabled(true);
	    m_btStopper.setEnabled(false);
	    m_bRunning = false;
	    m_bCancel = false;
	    setCursor(Cursor.getDefaultCursor());
	}
    }


    /**
     * Lowercases and normalizes the text, then splits it on whitespace. Each token longer than two
     * characters is replaced by its SearcherRue.soundex code, and the codes are joined with
     * spaces. "de la paix" keeps only "paix". If no token qualifies, the result stays "*****". A
     * space follows a code whenever more tokens remain, so in "paix de" the code for "paix" keeps
     * a trailing space.
     */
    private String getSoundex(String denomination) {
	denomination = SearcherRue.normalyzeString(denomination.toLowerCase());

	StringTokenizer st = new StringTokenizer(denomination);
	StringBuffer sb = new StringBuffer();
	String soundexVoie = "*****";

	while (st.hasMoreTokens()) {
	    String item = st.nextToken();
	    if(item.length() > 2) {
		sb.append(SearcherRue.soundex(item));
		if(st.hasMoreTokens()) {
		    sb.append(" ");
		}
	    }
	    String tmp = sb.toString();
	    if(!tmp.equals("")) {
		soundexVoie = tmp;
	    }
	}
	return soundexVoie;
    }


    /**
     * Returns the first street whose clear label matches, or null when the list is null or empty.
     */
    private RueLogipol getRueLogipol(String libelle) throws RueLogipolException {
	RueLogipol rue = null;
	List listRue = RueLogipol.getByLibelleClair(m_frameLogipol.getExternal("RUE"), libelle);
	if(listRue != null && listRue.size() > 0) {
	    rue = (RueLogipol) listRue.get(0);
	}
	return rue;
    }


    /**
     * Adds one to the bar, whose maximum is the first-pass count.
     */
    private void incrementProgress() {
	m_progressBar.setValue(m_progressBar.getValue() + 1);
    }


    /**
     * Clears the summary before a new run.
     */
    private void resetReacpitilatif() {
	m_txtAreaRecap.setText("");
    }


    /**
     * Appends the message as a new line, then sets an empty selection at the end of the text,
     * which places the caret after the latest line.
     */
    private void displayRecapitulatif(String recap) {
	m_txtAreaRecap.setText(m_txtAreaRecap.getText() + recap + "\n");
	m_txtAreaRecap.select(m_txtAreaRecap.getText().length(), m_txtAreaRecap.getText().length());
    }
}
