package com.telroren.logipol.util.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Extension de JDialog permettant de gérer une fenêtre modale.
 */
public class ModalDialog extends JDialog {
	public static final int	YES_OPTION			= 0;
	public static final int	NO_OPTION			= 1;
	protected Component		m_component;
	private String			m_strCloseTitle;
	private String			m_strCloseQuestion;
	private int				m_iCloseOption;

	protected int			top					= 5;
	protected int			left				= 5;
	protected int			bottom				= 5;
	protected int			right				= 5;

	/**
	 * Construit une fenêtre modale à partir d'une autre fenêtre (JFrame) et d'un titre. L'adhérence de la boîte de
	 * dialogue est à "false".
	 * 
	 * @param c
	 *            un composant quelconque déjà affiché à l'écran (fenêtre)
	 * @param title
	 *            un titre pour la boîte de dialogue
	 */
	public ModalDialog(JFrame c, String title) {
		this(c, title, false);
	}

	/**
	 * Construit une fenêtre modale à partir d'une autre fenêtre et d'un titre. L'adhérence de la boîte de dialogue est
	 * à "false".
	 * 
	 * @param c
	 *            un composant quelconque déjà affiché à l'écran (fenêtre)
	 * @param title
	 *            un titre pour la boîte de dialogue
	 */
	public ModalDialog(Component c, String title) {
		this(c, title, false);
	}

	/**
	 * Construit une fenêtre modale à partir d'une autre fenêtre, d'un titre et d'une valeur d'adhérence de la boîte de
	 * dialogue.
	 * 
	 * @param c
	 *            un composant quelconque déjà affiché à l'écran (fenêtre)
	 * @param title
	 *            un titre pour la boîte de dialogue
	 * @param confirmClose
	 *            la valeur d'adhérence de la boîte de dialogue
	 */
	public ModalDialog(Component c, String title, boolean confirmClose) {
		this(c, title, confirmClose, "Confirmation", "Vos modifications non enregistr\u00e9es seront perdues."
				+ " Voulez-vous fermer ?", YES_OPTION);
	}

	/**
	 * Construit une fenêtre modale à partir d'une autre fenêtre, d'un titre, d'une valeur d'adhérence de la boîte de
	 * dialogue ainsi que les spécificités de l'adhérence (le titre de la boîte de dialogue secondaire, la question
	 * associée à l'adhérence ainsi que l'option associée à l'adhérence).
	 * 
	 * @param c
	 *            un composant quelconque déjà affiché à l'écran (fenêtre)
	 * @param title
	 *            un titre pour la boîte de dialogue
	 * @param confirmClose
	 *            la valeur d'adhérence de la boîte de dialogue
	 * @param m_strCloseTitle
	 *            le nouveau titre
	 * @param m_strCloseQuestion
	 *            la nouvelle question
	 */
	public ModalDialog(Component c, String title, boolean confirmClose, String m_strCloseTitle,
			String m_strCloseQuestion, int m_iCloseOption) {
		// The owner is the Frame that contains c, and the dialog is created modal.
		super(getFrame(c), title, true);
		// Later centring in show is based on this frame, not on c itself.
		m_component = getFrame(c);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setResizable(false);
		if(confirmClose) {
			// This overrides the DISPOSE_ON_CLOSE set above; closing now happens only through
			// popupConfirmation.
			setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			this.m_strCloseTitle = m_strCloseTitle;
			this.m_strCloseQuestion = m_strCloseQuestion;
			this.m_iCloseOption = m_iCloseOption;
			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent evt) {
					popupConfirmation();
				}
			});
		}
	}

	/**
	 * Retourne la fenêtre (Frame) contenant le composant.
	 */
	private static Frame getFrame(Component c) {
		// Walks up the parents until a Frame is found; there is no end check, so c must sit inside
		// a Frame.
		if(c instanceof Frame) {
			return (Frame) c;
		}
		Component parent = c.getParent();
		while(!(parent instanceof Frame)) {
			parent = parent.getParent();
		}
		return (Frame) parent;
	}

	/**
	 * Demande confirmation avant de fermer la boîte de dialogue.
	 */
	private void popupConfirmation() {
		int result = JOptionPane.showConfirmDialog(this, m_strCloseQuestion, m_strCloseTitle, JOptionPane.YES_NO_OPTION,
				JOptionPane.WARNING_MESSAGE);
		// The answer from the confirm dialog is compared with m_iCloseOption; YES_OPTION is 0,
		// which is JOptionPane's yes answer.
		if(result == m_iCloseOption)
			dispose();
	}

	/**
	 * Affiche la boîte de dialogue.
	 */
	public void show() {
		Point p = m_component.getLocation();
		// Must run before pack so the border is included in the computed size; each call wraps the
		// content in another panel.
		adjustForEmptyBorder();
		pack();
		// Centres on the frame. For example, a frame at x 100 with width 800 and a dialog 200 wide
		// gives x 100 + 400 - 100 = 400.
		setLocation(p.x + m_component.getWidth() / 2 - this.getWidth() / 2, p.y + m_component.getHeight() / 2 - this.getHeight() / 2);
		super.show();
	}

	protected Border createEmptyBorder() {
		// Despite the name, this draws a 5-pixel white line border.
		return BorderFactory.createLineBorder(Color.WHITE, 5);
	}

	/**
	 * Place le contenu dans un panneau entouré d'une bordure.
	 */
	protected void adjustForEmptyBorder() {
		Container c = getContentPane();

		JPanel p = new JPanel();
		p.setLayout(new BorderLayout());
		p.add("Center", c);
		p.setBorder(createEmptyBorder());

		setContentPane(p);
	}
}
