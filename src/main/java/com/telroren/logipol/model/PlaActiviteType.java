package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.RDate;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.bean.IPlaActiviteTypeBean;
import com.telroren.logipol.model.oid.PlaTypeHoraireOID;
import com.telroren.logipol.model.oid.PlaTypeHorairePrimaireOID;

import java.awt.Color;
import java.util.Comparator;
import java.util.Date;

/**
 * Représente un modèle d'activité paramétré :
 * (date de début, date de fin relatives au jour de référence)
 * ainsi qu un libellé, une couleur et une abréviation.<br>
 * Ces types sont utilisés lors de la création d'une
 * activité pour y affecter des propriétés qui lui seront
 * inhérantes :
 * <li>Date de DEB - FIN</li>
 * <li>Les minutes indiquées sont du travail au sein de cet activité </li>
 * <li>Les minutes indiquées sont du repos au sein de cet activité </li>
 * 
 * @see PlaActivite
 */
public class PlaActiviteType extends com.telroren.logipol.model.abstracted.AbstractPlaActiviteType {

	/**
	 * Permet de comparer lors d'un tri simple deux objets type selon leur libellé.
	 */
	public static final Comparator naturalComparator = new Comparator() {
		// Throws ClassCastException if given anything other than a PlaActiviteType. The order
		// depends only on the libellé.
		public int compare(Object o1, Object o2) {
			PlaActiviteType type1 = (PlaActiviteType) o1;
			PlaActiviteType type2 = (PlaActiviteType) o2;
			return UtilToolkit.compare(type1.getLibelle(), type2.getLibelle());
		}
	};
	
	/**
	 * Encapsule une modélisation de la couleur
	 */
	Color m_color;
	/**
	 * Horaire contenu dans PlaActiviteType
	 */
	PlaTypeHoraire m_plaTypeHoraire;
	/**
	 * Horaire primaire facultatif dans un PlaActiviteType
	 */
	PlaTypeHorairePrimaire m_plaTypeHorairePrimaire;
	
	
	
	protected PlaActiviteType(IContext ctx) {
		super(ctx);
	}
	
	
	@Override
	protected void initObject() {
	
	}
	
	
	/**
	 * @return Abréviation de cet type d'activité
	 */
	public java.lang.String getAbreviation() {
		return getBean().getAbreviation();
	}
	
	
	/**
	 * @return Couleur associé à ce type
	 */
	public Color getCouleurTheme() {
		// The decoded colour is cached. setCouleurTheme updates the cache, but a change made
		// straight on the bean is not seen here.
		if( m_color==null ) {
			int[] rvba = UtilToolkit.decodeRVBA(getBean().getCouleurTheme(), null);
			m_color = new Color(rvba[0], rvba[1], rvba[2], rvba[3]);
		}
		return m_color;
	}
	
	
	/**
	 * Affecte une nouvelle couleur. La couleur est encodée au format RVBA et stockée.
	 * 
	 * @param couleur Nouvelle couleur à appliquer à l'objet type
	 */
	public void setCouleurTheme(Color couleur) {
		m_color = couleur;
		// A null colour is passed to the encoder as null. The cache holds null, so the next
		// getCouleurTheme decodes the stored value again.
		String encoded = UtilToolkit.encodeRVBA(couleur==null ? null : new int[]{couleur.getRed(), couleur.getGreen(), couleur.getBlue(), couleur.getAlpha()});
		getBean().setCouleurTheme(encoded);
	}
	
	
	/**
	 * La date de début est la somme d'un jour + HH:MM. Elle est stocké
	 * au travers de trois attributs 
	 * 
	 * @return Relative date (jour + HH:MM)
	 * 
	 * @see #getFin()
	 */
	public RDate getDebut() {
		// Rebuilt from the three stored fields on every call, so a change to the returned RDate is
		// not saved until setDebut is called.
		RDate rdate = new RDate((int) getBean().getDebutJour(), (int)getBean().getDebutHeure(), (int)getBean().getDebutMinute());
		rdate.setStrategy(82);
		return rdate;
	}
	
	
	/**
	 * La date de fin est la somme d'un jour + HH:MM. Elle est stocké
	 * au travers de trois attributs. Une date précise et complèmentaire dois être calculé
	 * à partir de cette date et d'une date de référence.
	 * 
	 * @return Relative date (jour + HH:MM)
	 * 
	 * @see #getDebut()
	 * @see PlaActivite#getDateFin()
	 * @see PlaActivite#getDateDebut()
	 * @see #calculDebut(Date)
	 * @see #calculFin(Date)
	 */
	public RDate getFin() {
		// Rebuilt on each call like getDebut, and uses the same strategy value 82.
		RDate rdate = new RDate((int) getBean().getFinJour(), (int)getBean().getFinHeure(), (int)getBean().getFinMinute());
		rdate.setStrategy(82);
		return rdate;
	}
	
	
	/**
	 * Défini la date de fin.
	 * 
	 * @param arg Nouvelle relative date
	 */
	public void setFin(RDate arg) {
		// Dereferences arg, so null throws NullPointerException.
		IPlaActiviteTypeBean bean = getBean();
		bean.setFinJour(arg.getDay());
		bean.setFinHeure(arg.getHour());
		bean.setFinMinute(arg.getMinute());
	}
	
	
	/**
	 * Défini la date de début.
	 * 
	 * @param arg Nouvelle relative date
	 */
	public void setDebut(RDate arg) {
		// Dereferences arg, so null throws NullPointerException.
		IPlaActiviteTypeBean bean = getBean();
		bean.setDebutJour(arg.getDay());
		bean.setDebutHeure(arg.getHour());
		bean.setDebutMinute(arg.getMinute());
	}
	
	
	/**
	 * @return Type horaire associé à ce type d'activité
	 * 
	 * @see #getTypeHorairePrimaire()
	 */
	public PlaTypeHoraire getTypeHoraire() throws DataAccessException, UnauthorizedOperationException {
		if( m_plaTypeHoraire==null ) {
			PlaTypeHoraireOID oid = new PlaTypeHoraireOID();
			oid.setIdTypeHoraire(getBean().getIdTypeHoraire());
			if( oid.isValid() ) m_plaTypeHoraire = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getPlaTypeHoraireAccessor().get(oid);
		}
		return m_plaTypeHoraire;
	}
	
	
	/**
	 * @return Type d'horaire primaire associé
	 * @see #getTypeHoraire()
	 */
	public PlaTypeHorairePrimaire getTypeHorairePrimaire() throws DataAccessException, UnauthorizedOperationException {
		if( m_plaTypeHorairePrimaire==null ) {
			PlaTypeHorairePrimaireOID oid = new PlaTypeHorairePrimaireOID();
			oid.setIdTypeHorairePrim(getBean().getIdTypeHorairePrim());
			if( oid.isValid() ) m_plaTypeHorairePrimaire = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getPlaTypeHorairePrimaireAccessor().get(oid);
		}
		return m_plaTypeHorairePrimaire;
	}
	
	
	/**
	 * @return Le libellé de l'activité type
	 */
	public java.lang.String getLibelle() {
		return getBean().getLibelle();
	}
	
	
	/**
	 * @return Les minutes de repos associ\u00e9es \u00e0 ce type d'activite.
	 */
	public long getMinutesRepos() {
		return getBean().getMinutesRepos();
	}
	
	
	/**
	 * @return Les minutes de travail associ\u00e9es \u00e0 ce type d'activite.
	 */
	public long getMinutesTravail() {
		return getBean().getMinutesTravail();
	}
	
	
	/**
	 * Soustrait la date de d\u00e9but et la date de fin de ce type d'activit\u00e9 :<br>
	 * <li> les minutes de repos et de travail n'y sont pas associ\u00e9e </li>
	 * <li> le jour de r\u00e9f\u00e9rence n'y apparait pas </li>
	 * 
	 * @return Le nombre de minutes g\u00e9n\u00e9r\u00e9e par cet activit\u00e9
	 * 
	 * @see #getDebut()
	 * @see #getFin()
	 * @see RDate#delta(RDate, RDate)
	 */
	public long getMinutes() {
		// Span from the start to the end offset. With start 0 d 08:00 and end 1 d 06:00, the
		// result is 1320 minutes, if RDate.delta subtracts day, hour and minute as stored.
		RDate rdate = RDate.delta(getDebut(), getFin());
		return rdate.toMinutes();
	}
	
	
	/**
	 * Affecte une nouvelle abr\u00e9viation au type d'activit\u00e9
	 * @param arg Nouvelle abr\u00e9viation
	 */
	public void setAbreviation(java.lang.String arg) {
		getBean().setAbreviation(arg);
	}
	
	
	/**
	 * Affecte un nouveau type horaire \u00e0 cet activit\u00e9
	 * 
	 * @param type Le nouveau type horaire saisi
	 * 
	 * @see #setTypeHorairePrimaire(PlaTypeHorairePrimaire)
	 * @see PlaTypeHoraire
	 * @see PlaActiviteType
	 */
	public void setTypeHoraire(PlaTypeHoraire type) {
		m_plaTypeHoraire = type;
		if( type!=null ) {
			PlaTypeHoraireOID oid = (PlaTypeHoraireOID) type.getOID();
			getBean().setIdTypeHoraire(oid.getIdTypeHoraire());
		}
		else getBean().setIdTypeHoraire(null);
	}
	
	
	/**
	 * Affecte un nouveau type horaire primaire \u00e0 cet activit\u00e9
	 * 
	 * @param type Le nouveau type horaire primaire saisi
	 * 
	 * @see #setTypeHoraire(PlaTypeHoraire)
	 * @see PlaTypeHorairePrimaire
	 * @see PlaActiviteType
	 */
	public void setTypeHorairePrimaire(PlaTypeHorairePrimaire type) {
		m_plaTypeHorairePrimaire = type;
		if( type!=null ) {
			PlaTypeHorairePrimaireOID oid = (PlaTypeHorairePrimaireOID) type.getOID();
			getBean().setIdTypeHorairePrim(oid.getIdTypeHorairePrim());
		}
		else getBean().setIdTypeHorairePrim(null);
	}
	
	
	/**
	 * Dit si le type horaire primaire est bien celui renseign\u00e9,
	 * sans charger l'objet m\u00e9tier.
	 * 
	 * @param idtype ID de l'objet PlaHoraireType \u00e0 filtrer
	 * 
	 * @return L'ID correspond au type primaire ajout\u00e9 ?
	 * 
	 * @see PlaActiviteType
	 * @see PlaActivite
	 * @see PlaTypeHorairePrimaire
	 * @see #getTypeHorairePrimaire()
	 */
	public boolean isTypeHorairePrimaire(java.lang.String idtype) {
		return UtilToolkit.equals(getBean().getIdTypeHorairePrim(), idtype);
	}
	
	
	/**
	 * @return ID du type primaire d'horaire ou null
	 * 
	 * @see #setTypeHorairePrimaire(PlaTypeHorairePrimaire)
	 * @see #isTypeHorairePrimaire(String)
	 */
	public String getTypeHorairePrimaireId() {
		return getBean().getIdTypeHorairePrim();
	}
	
	
	/**
	 * Affecte un nouveau libell\u00e9. En principe il ne dois jamais \u00eatre vide ce qui n'est pas v\u00e9rifi\u00e9
	 * 
	 * @param arg Nouveau littirale \u00e0 saisir comme nom du cr\u00e9neau
	 */
	public void setLibelle(java.lang.String arg) {
		getBean().setLibelle(arg);
	}
	
	
	/**
	 * Fixe le nombre de minutes de repos associ\u00e9 au type d'activit\u00e9
	 * 
	 * @param arg Nouveau nombre de minutes de repos
	 */
	public void setMinutesRepos(long arg) {
		getBean().setMinutesRepos(arg);
	}
	
	
	/**
	 * Fixe le nombre de minutes de travail associ\u00e9 au type d'activit\u00e9
	 * 
	 * @param arg Nouveau nombre de minutes de travail
	 */
	public void setMinutesTravail(long arg) {
		getBean().setMinutesTravail(arg);
	}
	
	
	/**
	 * Propose d'ajuster les minutes de travail en fonction des dates de début & de fin et du nombre de minutes de repos qui y sont associées
	 */
	public void adjustMinutesTravail() {
		// The work minutes take whatever the rest minutes leave of the span. With 600 minutes and
		// 45 of rest, work becomes 555. Nothing clamps the result, so more rest than the span
		// gives a negative value.
		setMinutesTravail(getMinutes() - getMinutesRepos());
	}
	
	
	/**
	 * Propose d'ajuster les minutes de repos en fonction des dates de début & de fin et du nombre de minutes de travail qui y sont associées
	 */
	public void adjustMinutesRepos() {
		// Same idea the other way: the rest minutes become the span minus the work minutes, with
		// no clamp at zero.
		setMinutesRepos(getMinutes() - getMinutesTravail());
	}
	

	/**
	 * Effectue le calcule automatique de la date la date de fin de l'activité par rapport à la date
	 * de référence (date).
	 * 
	 * @return La date de fin calculée
	 * 
	 * @see #calculDebut(Date)
	 */
	public Date calculFin(Date date) {
		return getFin().adjust(date);
	}
	
	
	/**
	 * Effectue le calcule automatique de la date la date de début de l'activité par rapport à la date
	 * de référence (date).
	 * 
	 * @return La date de début calculée
	 * 
	 * @see #calculFin(Date)
	 */
	public Date calculDebut(Date date) {
		return getDebut().adjust(date);
	}
	
	
	/**
	 * Sauvegarde le type d'activité
	 */
	public void save() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();
		getBeanAccessor().save(getBean());
	}
	
	
	/**
	 * Marque l'objet inactif et le sauvegarde
	 */
	public void delete() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();
		// A soft delete: the row is kept and marked inactive, so activities that still refer to
		// this type can still resolve it.
		getBean().setActif(false);
		getBeanAccessor().save(getBean());
	}
	
	
}
