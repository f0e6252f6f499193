/*
 * Edits one article as a tab inside a JTabbedPane, with a title field, a body text area and small
 * buttons that add, reorder, hide, delete or look up articles. The panel keeps the ArrArticle it
 * was built from plus two flags, actif and deleted. Edited values are copied back into that object
 * only when getArticle is called. updatePanel repaints the tab icon, tab tooltip and title-label
 * icon from actif, and each handler that changes actif or moves the tab calls it afterwards.
 */
package com.telroren.logipol.module.arretes.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.model.ArrArticle;
import com.telroren.logipol.module.arretes.ArretesException;
import com.telroren.logipol.module.arretes.ModuleArretes;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTabbedPane;

public class SwingArticle extends SwingArreteGenericTab {

	private static final long serialVersionUID = -4381021823816475137L;
	public static final int ACTIF = 100;
	
	// Paramètres
	private boolean deleted = false; 
	/**
	 * actif starts true and is overwritten by the article's own flag when one is given. deleted is
	 * set by the delete button and never cleared here; it does not remove the tab.
	 */
	private boolean actif = true;
	/**
	 * May be null at construction, and the fields then start empty. The add button and getArticle
	 * both call methods on it, so they need it set.
	 */
	private ArrArticle article;
	
	// Icônes
	private static ImageIcon ICON_DESACTIVE;
	/**
	 * These icons are static, so all instances share them; each constructor loads them again and
	 * replaces the previous images.
	 */
	private static ImageIcon ICON_ROUGE;
	private static ImageIcon ICON_VERT;
	
    private LogipolLabel logipolLabel6;
    private LogipolButton m_btAddArticle;
    private LogipolButton m_btDownArticle;
    private LogipolButton m_btFreezArticle;
    private LogipolButton m_btLibrairie;
    private LogipolButton m_btLogipedia;
    private LogipolButton m_btSupArticle;
    private LogipolButton m_btUpArticle;
    private LogipolLabel m_lblTitre;
    private LogipolTextArea m_txtTexteArticle;
    private LogipolTextField m_txtTitreArticle;
    
	/** Constructeur */
	public SwingArticle(JTabbedPane parentTabbedPane, ArrArticle article){
		super(parentTabbedPane);
		// The icons are loaded before updatePanel below reads them.
		ICON_DESACTIVE = new ImageIcon(getClass()
				.getResource("/com/telroren/logipol/component/swing/resources/icons/desactive16.png"));
		ICON_ROUGE = new ImageIcon(getClass()
				.getResource("/com/telroren/logipol/module/arretes/ui/impl/swing/resources/bulletRouge.png"));
		ICON_VERT = new ImageIcon(getClass()
				.getResource("/com/telroren/logipol/module/arretes/ui/impl/swing/resources/bulletVert.png"));
		this.article = article;
		initComponents();
		// With no article, both fields stay empty and actif keeps its default of true.
		if (this.article != null){
			this.m_txtTitreArticle.setText(article.getTitre());
			this.m_txtTexteArticle.setText(article.getTexte());
			this.actif = article.isActif(); 
		}
		// The enabled state is read once here from the module-wide flag.
		this.m_btLogipedia.setEnabled(ModuleArretes.isLogipediaEnable());
		// This must run after initComponents so the widgets exist. When actif is true it clears
		// the disabled icon that initComponents puts on the title label.
		updatePanel();
	}
	
	private void updatePanel(){
		// indexOfComponent returns -1 while this panel is not yet in the pane, for example during
		// the constructor when the add button calls addTab only afterwards. In that case only the
		// label icon is updated.
		int p = tabbedPane.indexOfComponent(this);
		if (p != -1)
		{
			if (actif)
				tabbedPane.setIconAt(p, ICON_VERT);
			else
				tabbedPane.setIconAt(p, ICON_ROUGE);
			// The tooltip mirrors the title field. It is refreshed only when updatePanel runs
			// (Enter in the title field, reorder, hide or delete), not on each keystroke.
			tabbedPane.setToolTipTextAt(p, this.m_txtTitreArticle.getText());
		}
		if (actif)
			m_lblTitre.setIcon(null);
		else
			m_lblTitre.setIcon(ICON_DESACTIVE);
	}
	

     

    /**
     * Uses fixed pixel positions; the row of small buttons at y=10 is ordered down (450), up
     * (470), hide (490), add (510) and delete (530).
     */
    private void initComponents() {
        m_txtTitreArticle = new LogipolTextField();
        m_lblTitre = new LogipolLabel();
        m_txtTexteArticle = new LogipolTextArea();
        logipolLabel6 = new LogipolLabel();
        m_btDownArticle = new LogipolButton();
        m_btAddArticle = new LogipolButton();
        m_btFreezArticle = new LogipolButton();
        m_btUpArticle = new LogipolButton();
        m_btLogipedia = new LogipolButton();
        m_btLibrairie = new LogipolButton();
        m_btSupArticle = new LogipolButton();

        setBackground(new java.awt.Color(255, 255, 255));
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        m_txtTitreArticle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_txtTitreArticleActionPerformed(evt);
            }
        });

        add(m_txtTitreArticle, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 10, 380, -1));

        m_lblTitre.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/component/swing/resources/icons/desactive16.png")));
        m_lblTitre.setText("Titre :");
        add(m_lblTitre, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 50, 20));

        add(m_txtTexteArticle, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, 500, 180));

        logipolLabel6.setText("Corps de l'article");
        add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 120, -1));

        m_btDownArticle.setToolTipText("Descendre l'article");
        m_btDownArticle.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/component/swing/resources/icons/downarrow16.png")));
        m_btDownArticle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btDownArticleActionPerformed(evt);
            }
        });

        add(m_btDownArticle, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 10, 20, 20));

        m_btAddArticle.setToolTipText("Ajouter un article");
        m_btAddArticle.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/component/swing/resources/icons/addition16.gif")));
        m_btAddArticle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btAddArticleActionPerformed(evt);
            }
        });

        add(m_btAddArticle, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 10, 20, 20));

        m_btFreezArticle.setToolTipText("Masquer l'article");
        m_btFreezArticle.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/component/swing/resources/icons/desactive16.png")));
        m_btFreezArticle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btFreezArticleActionPerformed(evt);
            }
        });

        add(m_btFreezArticle, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, 10, 20, 20));

        m_btUpArticle.setToolTipText("Remonter l'article");
        m_btUpArticle.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/component/swing/resources/icons/uparrow16.png")));
        m_btUpArticle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btUpArticleActionPerformed(evt);
            }
        });

        add(m_btUpArticle, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 10, 20, 20));

        m_btLogipedia.setToolTipText("Exemple sur Logipedia");
        m_btLogipedia.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/component/swing/resources/icons/www16.png")));
        m_btLogipedia.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btLogipediaActionPerformed(evt);
            }
        });

        add(m_btLogipedia, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 80, -1, -1));

        m_btLibrairie.setToolTipText("Accés à la bibliothéque d'articles");
        m_btLibrairie.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/component/swing/resources/icons/bookcase16.png")));
        m_btLibrairie.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btLibrairieActionPerformed(evt);
            }
        });

        add(m_btLibrairie, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 110, -1, -1));

        m_btSupArticle.setToolTipText("Supprimer l'article");
        m_btSupArticle.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/component/swing/resources/icons/cancel12.png")));
        m_btSupArticle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btSupArticleActionPerformed(evt);
            }
        });

        add(m_btSupArticle, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 10, 20, 20));

    }//GEN-END:initComponents

    private void m_btSupArticleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_btSupArticleActionPerformed
    	// Only getIcon and getArticle read this flag; updatePanel does not.
    	deleted = true;
    	System.out.println("SwingArticle.m_btSupArticleActionPerformed()");
    	updatePanel();
    }//GEN-LAST:event_m_btSupArticleActionPerformed

    private void m_btAddArticleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_btAddArticleActionPerformed
    	// getNew is called on the current article to create the new one, whose title and text are
    	// cleared before a new panel wraps it.
    	ArrArticle articleBis = article.getNew();
    	articleBis.setTexte("");
    	articleBis.setTitre("");
    	SwingArticle addedSwingArticle = new SwingArticle(tabbedPane, articleBis);
    	// The count is taken before the new panel is added, so with three article tabs already
    	// present the new tab is titled "Article 4".
    	int n = calculeProchainArticle() + 1;
    	String titre = "Article "+n;
    	// The new panel was not in the pane while it was being built, so its tab icon is supplied
    	// here from getIcon.
    	this.tabbedPane.addTab(titre, addedSwingArticle.getIcon(), addedSwingArticle, "");
    	this.tabbedPane.setSelectedIndex(this.tabbedPane.getTabCount()-1);    	
    }//GEN-LAST:event_m_btAddArticleActionPerformed

    private void m_btFreezArticleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_btFreezArticleActionPerformed
    	// Flips the hidden state; getArticle later stores it in the article.
    	actif = !actif;
    	updatePanel();
    }//GEN-LAST:event_m_btFreezArticleActionPerformed

    private void m_btUpArticleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_btUpArticleActionPerformed
    	int index = tabbedPane.indexOfComponent(this);
    	// Index 0 cannot move up. Otherwise the panel swaps with whichever tab precedes it, even
    	// one that is not an article.
    	if (index > 0){
    		tabbedPane.remove(index);
    		// insertTab puts the panel back with an empty title and no icon, so renumeroteArticle
    		// restores the titles and updatePanel restores the icon and tooltip. Example: at index
    		// 2 the panel is reinserted at 1, and the tab that was at 1 shifts to 2.
    		tabbedPane.insertTab("", null, this, "", index-1);
    		renumeroteArticle();
    		updatePanel();
    		this.tabbedPane.setSelectedIndex(index-1);
    	}
    }//GEN-LAST:event_m_btUpArticleActionPerformed

    private void m_btDownArticleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_btDownArticleActionPerformed
    	int index = tabbedPane.indexOfComponent(this);
    	// The last tab cannot move down. Otherwise the panel moves one place later, e.g. from 1 to
    	// 2 in a pane of four tabs, with the same restoration steps as moving up.
    	if (     (index < tabbedPane.getTabCount() - 1)){
    		tabbedPane.remove(index);
    		tabbedPane.insertTab("", null, this, "", index+1);
    		renumeroteArticle();
    		updatePanel();
    		this.tabbedPane.setSelectedIndex(index+1);
    	}
    }//GEN-LAST:event_m_btDownArticleActionPerformed

    private void m_btLogipediaActionPerformed(java.awt.event.ActionEvent evt) {
    	try {
			// A failure is only printed, and the panel is left unchanged.
			SwingArretesUI.openLogipediaStatic(123);
		} catch (ArretesException e) {
			e.printStackTrace();
		}
    }

    private void m_btLibrairieActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_btLibrairieActionPerformed
    	try {
			SwingArretesUI.openCatalogueStatic(123);
		} catch (ArretesException e) {
			e.printStackTrace();
		}
    }//GEN-LAST:event_m_btLibrairieActionPerformed

    
    
    
    private void m_txtTitreArticleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_txtTitreArticleActionPerformed
        updatePanel();
    }//GEN-LAST:event_m_txtTitreArticleActionPerformed

    

    
    /**
     * Compte les onglets d'articles présents dans le panneau d'onglets
     */
    private int calculeProchainArticle(){
    	int n = 0;
    	int m = this.tabbedPane.getTabCount();
    	for (int i=0;i<m;i++){
    		Component c = tabbedPane.getComponentAt(i);
    		// isInstance is true when this panel's class equals or extends the tab component's
    		// class, so tabs such as SwingEntreprise are not counted. Example: the tabs
    		// [SwingEntreprise, SwingArticle, SwingArticle] give 2.
    		if (c.getClass().isInstance(this))
    			n++;
    	}
    	return n;
    }
    
    /**
     * Renumérote les articles en fonction de leur position
     */
    private void renumeroteArticle(){
    	int n = 0;
    	int m = this.tabbedPane.getTabCount();
    	for (int i=0;i<m;i++){
    		Component c = tabbedPane.getComponentAt(i);
    		if (c.getClass().isInstance(this)){
    			n++;
    			// Titles follow position among article tabs only. With [SwingEntreprise, A, B, C],
    			// indices 1 to 3 become "Article 1" to "Article 3", and other tabs, icons and
    			// tooltips are left alone.
    			tabbedPane.setTitleAt(i, "Article "+n);
    		}
    	}
    }

	
	public ArrArticle getArticle() {		
		if (article == null){
			
		}
		// Writes the title, text and actif into the same object held since construction and
		// returns it. When deleted is set, each call invokes delete() again.
		article.setTitre(m_txtTitreArticle.getText());
		article.setTexte(m_txtTexteArticle.getText());
		article.setActif(actif);
		if (deleted)
			article.delete();
		return article;
	}
	
	
	public Icon getIcon(){
		// An active article that is marked deleted still gets red, as does a hidden one.
		if (actif && (!deleted))
			return ICON_VERT;
		else
			return ICON_ROUGE;
	}
	
}
