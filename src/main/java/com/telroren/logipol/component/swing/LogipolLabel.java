package com.telroren.logipol.component.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.text.BreakIterator;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Classe permettant d'afficher un libellé.
 */
public class LogipolLabel extends LogipolComponent implements SwingConstants {
	/** Serial version UID */
	private static final long serialVersionUID = -9165150022250309968L;
	/** Indicateur de mise à la ligne automatique */
	private boolean isWrap = false;
	/** JLabel */
	private JLabel m_label;
	/** Texte du label */
	private String texte = "";
	/** Indicateur enregistrant si le texte du label a déjà été transmis à ce dernier via le setText (sert en particulier lorsque la propriété isWrap est changée) */
	private boolean isTexteDisplay = false;
	
	/**
	 * Constructeur par défaut
	 */
	public LogipolLabel() {
		// The visible text, icon, font and colours all live on this inner JLabel; the getters and
		// setters below forward to it so the outer panel only provides layout.
		super();
		m_label = new JLabel();
		m_label.setFocusable(false);
		// Default blue text and a fixed 11-point font; both can be replaced later through
		// setForeground and setFont.
		m_label.setForeground(new Color(0, 0, 192));
		m_label.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
		
		this.setLayout(new BorderLayout());
		this.add(m_label, BorderLayout.CENTER);
	}
	
	/**
	 * Offre la possibilité de changer la propriété 'mise à la ligne automatique'
	 * @param isWrap Spécifie si la mise à la ligne automatique est effectuée (on/off).
	 */
	public void setWrap(boolean isWrap){
		this.isWrap = isWrap; 
	}
	
	/**
	 * Permet de savoir si la mise à la ligne automatique du label a été effectuée
	 * @return La valeur de la propriété 'mise à la ligne automatique'
	 */
	public boolean isWraped(){
		return isWrap;
	}
	
	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @return L'icône du label
	 */
	public Icon getIcon() {
		return m_label.getIcon();
	}
	
	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @return L'espace entre l'icône et le label (en pixels)
	 */
	public int getIconTextGap() {
		return m_label.getIconTextGap();
	}
	
	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @return L'alignement vertical du label
	 */
	public int getVerticalAlignment() {
		return m_label.getVerticalAlignment();
	}
	
	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @return La position verticale du texte du label
	 */
	public int getVerticalTextPosition() {
		return m_label.getVerticalTextPosition();
	}
	
	/**
	 * Offre la possibilité de changer l'icône du label
	 * @param icon L'icône à afficher
	 */
	public void setIcon(Icon icon) {
		m_label.setIcon(icon);
	}
	
	/**
	 * Offre la possibilité de changer l'espace entre l'icône et le label
	 * @param gap L'espace entre l'icône et le label (en pixels)
	 */
	public void setIconTextGap(int gap) {
		m_label.setIconTextGap(gap);
	}
	
	/**
	 * Offre la possibilité de changer l'alignement vertical du label
	 * @param alignment L'alignement vertical à appliquer (voir les définitions des propriétés verticales de l'interface SwingConstants)
	 */
	public void setVerticalAlignment(int alignment) {
		m_label.setVerticalAlignment(alignment);
	}
	
	/**
	 * Offre la possibilité de changer la position verticale du texte du label
	 * @param position La position verticale à appliquer (voir les définitions des propriétés verticales de l'interface SwingConstants)
	 */
	public void setVerticalTextPosition(int position) {
		m_label.setVerticalTextPosition(position);
	}
	
	/**
	 * Offre la possibilité de changer le texte du label. La mise à la ligne éventuelle est effectuée lors du prochain affichage.
	 * @param text Le texte à afficher
	 */
	public void setText(String text) {
		// Copying into a new String means a null text throws here, before the label or the flag is
		// touched.
		texte = new String(text);
		m_label.setText(texte);
		// Clearing the flag makes the next paint rebuild the displayed text, so wrapping is
		// computed with the width current at that time.
		isTexteDisplay = false;
		repaint();
	}
	
	/**
	 * Transmet le texte au label avant de le dessiner.
	 * Si la mise à la ligne automatique est active, la largeur de la ligne courante est calculée mot après mot ; lorsqu'elle dépasse
	 * celle du composant, un retour à la ligne est inséré (via <br>)
	 */
	public void paint(Graphics g) { 
		// Wrapping runs only once per setText; a later resize or a setWrap call does not rewrap
		// until setText is called again.
		if(!isTexteDisplay){
			String newMsg = null;
			if(this.isWrap){
				
			    // getFont is overridden to return the inner label's font, so widths are measured
			    // with the font actually drawn.
			    FontMetrics fm = this.getFontMetrics(this.getFont());
			    // The outer panel's width is the wrap limit; on a first paint before layout it can
			    // be zero, which puts a break before every word but the first.
			    int textWidth = getWidth();
				
				// Word boundaries include spaces and punctuation as separate segments, so a break
				// can land before a space and leave it at the start of the new line.
				BreakIterator boundary = BreakIterator.getWordInstance(Locale.FRANCE);
				boundary.setText (texte);
				StringBuffer line = new StringBuffer ();
				StringBuffer scrap = new StringBuffer ("<html>");
				int start = boundary.first ();
				// An empty text gives first=0 and next=DONE at once, so the loop is skipped and
				// the result is just "<html></html>".
				int end = boundary.next();

				while (end != BreakIterator.DONE) {
						String word = texte.substring(start,end);
				    line.append (word);
				    int lineWidth = SwingUtilities.computeStringWidth (fm, line.toString());
				    // Example: a 100-pixel width, "aaa " at 60 px plus "bbb" at 50 px measures
				    // 110, so "<br>" goes before "bbb" and the new line restarts at "bbb". A
				    // single word wider than the width still stays on one line.
				    if ( lineWidth > textWidth) {
				    		line = new StringBuffer (word);
				    		scrap.append("<br>");
				    }
				    scrap.append (word);
				    start = end ;
				    end = boundary.next();
				}
				
				scrap.append("</html>");
		    
		    newMsg = scrap.toString();
		    
			}else{
				newMsg = texte;
			}
			
		    // The inner label may receive HTML while the plain text stays in texte; getText
		    // returns the label's text, so with wrapping on it returns the HTML form.
		    m_label.setText(newMsg);
			
			isTexteDisplay = true;
		}
		// The text must be set before super.paint so the children are drawn with the new content.
		super.paint(g);
    }
	
	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @return La couleur d'affichage du label
	 */
	public Color getForeground() {
		return m_label.getForeground();
	}
	
	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @return La propriété 'disponible' du label
	 */
	public boolean isEnabled() {
		return m_label.isEnabled();
	}
	
	/**
	 * Offre la possibilité de rendre le label disponible ou non.
	 * @param b Le booléen spécifiant si le label est disponible ou non
	 */
	public void setEnabled(boolean b) {
		m_label.setEnabled(b);
	}
	
	/**
	 * Offre la possibilité de changer la couleur d'affichage du label
	 * @param color La couleur d'affichage
	 */
	public void setForeground(Color color) {
		// Both the panel and the inner label are updated so any area of the panel outside the
		// label shows the same colour.
		super.setForeground(color);
		m_label.setForeground(color);
	}

	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @return L'alignement horizontal du label
	 */
	public int getHorizontalAlignment() {
		return m_label.getHorizontalAlignment();
	}
	
	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @return La position horizontal du texte du label
	 */
	public int getHorizontalTextPosition() {
		return m_label.getHorizontalTextPosition();
	}

	/**
	 * Offre la possibilité de changer l'alignement horizontal du label
	 * @param alignment L'alignement horizontal à appliquer (voir les définitions des propriétés horizontales de l'interface SwingConstants)
	 */
	public void setHorizontalAlignment(int alignment) {
		m_label.setHorizontalAlignment(alignment);
	}
	
	/**
	 * Offre la possibilité de changer la position horizontale du texte du label
	 * @param position La position horizontale à appliquer (voir les définitions des propriétés horizontales de l'interface SwingConstants)
	 */
	public void setHorizontalTextPosition(int position) {
		m_label.setHorizontalTextPosition(position);
	}
	
	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @return Le texte du label
	 */
	public String getText() {
		return m_label.getText();
	}

	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @return La couleur de fond du label
	 */
	public Color getBackground() {
		return m_label.getBackground();
	}

	/**
	 * Offre la possibilité de changer la couleur de fond du label
	 * @param c La couleur de fond
	 */
	public void setBackground(Color c) {
		// Applied to both; the background only shows when setOpaque(true) is also set.
		super.setBackground(c);
		m_label.setBackground(c);
	}

	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @return La police de caractères du label
	 */
	public Font getFont() {
		return m_label.getFont();
	}

	/**
	 * Offre la possibilité de changer la police de caractères du label
	 * @param f La police de caractères
	 */
	public void setFont(Font f) {
		// Only the inner label gets the font; getFont reads from it, so the wrap measurement
		// follows this value.
		m_label.setFont(f);
	}

	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @return La localisation de la bulle d'aide
	 */
	public Point getToolTipLocation(MouseEvent event) {
		return m_label.getToolTipLocation(event);
	}

	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @return Le texte de la bulle d'aide du label
	 */
	public String getToolTipText() {
		return m_label.getToolTipText();
	}

	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @return Le texte de la bulle d'aide du label
	 */
	public String getToolTipText(MouseEvent event) {
		return m_label.getToolTipText(event);
	}

	/**
	 * Offre la possibilité de changer le texte de la bulle d'aide du label
	 * @param text Le texte de la bulle d'aide du label
	 */
	public void setToolTipText(String text) {
		m_label.setToolTipText(text);
	}

	/**
	 * Offre la possibilité de changer l'opacité du label
	 * @param isOpaque Spécifie si le label est opaque ou non (si isOpaque vaut false, le label sera transparent et sa couleur de fond retirée).
	 */
	public void setOpaque(boolean isOpaque) {
		// The super constructor may call setOpaque before m_label is assigned, hence the null
		// check.
		if(m_label != null) {
			m_label.setOpaque(isOpaque);
		}
		super.setOpaque(isOpaque);
	}
}
