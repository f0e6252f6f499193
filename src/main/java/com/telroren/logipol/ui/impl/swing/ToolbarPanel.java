package com.telroren.logipol.ui.impl.swing;

import com.telroren.logipol.core.registery.ActionsRegistery;
import com.telroren.logipol.core.util.IAdaptable;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.Timer;

/**
 * Classe de definition du panneau de la barre d'outils.
 */
public class ToolbarPanel extends javax.swing.JPanel {

	private static final long serialVersionUID = 43139796183910099L;

	/** Action realisées */
	protected ActionsRegistery m_registery;

	/** Objet adaptable, interrogé pour savoir si une mise à jour est disponible */
	protected IAdaptable m_adaptable;

	/** Formatteur de date */
	protected DateFormat m_dateFormat;
	protected DateFormat m_timeFormat;

	/** Is updateDispo test lancé */
	private boolean updateTested = false;

	/** Is update disponible ? */
	private boolean updateDisponible = false;

	/** Panneau content les elements . */
	private javax.swing.JPanel jPanel1;

	/** Etiquette affichant la date de l'execution. */
	private javax.swing.JLabel m_lblDate;

	/** Etiquette affichant l'icone des mises à jour possibles */
	private com.telroren.logipol.component.swing.LogipolLabel majIcon;

	/**
	 * @deprecated for compiling purpose only
	 */
	@Deprecated
	public ToolbarPanel(ActionsRegistery registery, JFrame mainFrame) {
		// Always throws; only the IAdaptable constructor builds a usable toolbar.
		throw new UnsupportedOperationException("@deprecated for compiling purpose only");
	}

	/**
	 * Constructeur qui initialise la barre.
	 * 
	 * @param registery
	 * @param adaptable est interrogé pour savoir si une mise à jour est disponible.
	 */
	public ToolbarPanel(ActionsRegistery registery, IAdaptable adaptable) {

		super();

		m_registery = registery;
		m_adaptable = adaptable;
		// Chargement des composants
		initComponents();
		// Création du formateur de date
		m_dateFormat = new SimpleDateFormat("EEE dd MMM yyyy");
		m_timeFormat = new SimpleDateFormat("HH:mm:ss");
		m_lblDate.setFont(SwingConstants.LOGIPOL_FONT);
		m_lblDate.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_lblDate.setText(getHtmlTime());
		// Taille du panneau
		Dimension panelDimension = new Dimension(150, 30);
		this.setPreferredSize(panelDimension);
		this.setMaximumSize(panelDimension);
		// Definition du timer caractèrisant l'horloge, le réglage 1000 permet de
		// mettre à jour toutes les secondes

		ActionListener actionListener = new ActionListener() {

			// With compteur at 4, the icon first shows about 3 ticks after an update is detected,
			// when compteur wraps to 0.
			int compteur = 4;

			int max1 = 2;
			// Each cycle is 7 ticks of one second (compteur 0 to 6); the icon shows for 2 of them
			// (compteur below max1) and the date for the other 5.
			int max2 = 6;
			int maxAffichage = 50;

			public void actionPerformed(ActionEvent actionEvent) {
				if (updateDisponible) {
					// Affichage du texte
					compteur++;
					if (compteur > max2) {
						compteur = 0;
						// On ne voit plus les mises à jur
						if (maxAffichage-- < 0)
							updateDisponible = false;
					}
				}
				if (updateDisponible && compteur < max1) {
					m_lblDate.setVisible(false);
					majIcon.setVisible(true);
				} else {
					m_lblDate.setText(getHtmlTime());
					// getParent() is null until the panel is added to a container, so the timer
					// assumes that has happened within its first second.
					getParent().invalidate();
					majIcon.setVisible(false);
					m_lblDate.setVisible(true);
				}
			}
		};
		
		// The Swing Timer fires on the event thread every 1000 ms and is never stopped.
		new Timer(1000, actionListener).start();
		// Thread pour tester si update :
		TestUpdateThread testUpdateThread = new TestUpdateThread();
		testUpdateThread.start();
	}

	/**
	 * Indique si une mise à jour est disponible, lorsque l'adaptable est une
	 * SwingPresentationUI ; marque alors le test comme effectué.
	 */
	private boolean isUptadeDisponible() {
		// TODO: vrai test !
		boolean updateDisponble = false;
		// For any other adaptable the result is false and updateTested stays false.
		if (com.telroren.logipol.ui.impl.swing.SwingPresentationUI.class.isInstance(m_adaptable)) {
			updateDisponble = ((SwingPresentationUI) m_adaptable).isUpdateDisponible();
			updateTested = true;
		}
		return updateDisponble;
	}

	/**
	 * Two centered lines, for example "lun. 05 mars 2012" then "14:03:27"; day and month names
	 * follow the default locale.
	 */
	private String getHtmlTime() {
		Date currentTime = new Date();
		String dateStr = m_dateFormat.format(currentTime);
		StringBuffer buffer = new StringBuffer();
		buffer.append("<html><P ALIGN=CENTER>");
		buffer.append(dateStr);
		buffer.append("<br>");
		buffer.append(m_timeFormat.format(currentTime));
		buffer.append("</p></html>");
		return buffer.toString();
	}

	/**
	 * Thread pour tester si update dispo
	 */
	class TestUpdateThread extends Thread {

		/**
		 * Checks only once, 20 s after start; an interrupt only shortens that wait.
		 * updateDisponible is written here and read by the timer without synchronization.
		 */
		public synchronized void run() {
			setPriority(MIN_PRIORITY);
			// On ne teste pas tout de suite
			try {
				Thread.sleep(20000);
			} catch (InterruptedException e) {
			}
			if (!updateTested) {
				updateDisponible = isUptadeDisponible();
			}
		}
	}

	/**
	 * Initialisation des composants de la barre.
	 */
	private void initComponents() {
		jPanel1 = new javax.swing.JPanel();
		m_lblDate = new javax.swing.JLabel();
		majIcon = new com.telroren.logipol.component.swing.LogipolLabel();
		setLayout(new java.awt.GridLayout(1, 1));
		jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
		m_lblDate.setFont(new java.awt.Font("Kristen ITC", 0, 10));
		m_lblDate.setForeground(new java.awt.Color(0, 0, 192));
		m_lblDate.setText("Date du jour...");
		m_lblDate.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 5, 1, 5));
		// Both labels sit at the same place (0,0); the timer keeps only one of them visible at a
		// time.
		jPanel1.add(m_lblDate, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 100, 30));
		majIcon.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		majIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/com/telroren/logipol/ui/impl/swing/resources/updateDispo.png")));
		majIcon.setMaximumSize(new java.awt.Dimension(92, 30));
		majIcon.setOpaque(true);
		jPanel1.add(majIcon, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 100, -1));
		add(jPanel1);
	}

}
