package com.telroren.logipol.core.util;

/**
 * Interface de suivi de progression ayant vocation ? ?tre utilis?
 * avec des {@link IProgressMonitorView IProgressMonitorView}.
 */
public interface IProgressMonitor extends IAdaptable {

  /**
   * Constante d?signant une ex?cution dont le nombre de pas est
   * ind?termin?.
   */
  int UNKNOWN = -1;

  /**
   * Notifie le ProgressMonitor qu'un nouveau travail est d?tect? et doit
   * ?tre trac? s'il a vocation ? l'?tre.
   * <p/>
   * <p/>
   * Cette m?thode a vocation ? ?tre appel?e au tout d?but de l'ex?cution
   * d'une t?che.
   *
   * @param name      Nom de la t?che ? accomplir (non {@code null}).
   * @param totalWork Nombre de pas ? accomplir par la t?che, il vaut {@code -1}
   *                  si l'on ne conna?t pas le nombre de pas.
   *
   * @exception IllegalArgumentException Si le nombre de pas n'est ni
   *                                     strictement positif ni n?gatif.
   */
  void beginTask(String name, int totalWork);

  /**
   * Notifie le ProgressMonitor que la t?che a ?t? termin?e.
   */
  void done();

  /**
   * Retourne vrai si cette t?che a ?t? annul?e.
   * <p/>
   * <p>La notion d'annulation permettant ? un ProgressMonitor soit extern?
   * modifier l'?tat de cette t?che apr?s avoir anticip? qu'il faille
   * proc?der ? son interruption.</p>
   *
   * <p>La notion d'annulation est polymorphe, un IProgressMonitorView peut
   * informer un ProgressMonitor que certaines t?ches doivent ?tre
   * annul?es, tandis qu'un ProgressMonitor pourra manifester l'int?ret de
   * proc?der ? l'arr?t de sa t?che avant m?me d'avoir ?t? notifi? par
   * un IProgressMonitorView.</p>
   *
   * @return Vrai si la t?che a ?t? annul?e, faux dans le cas
   * contraire.
   */
  boolean isCanceled();

  /**
   * Affecte l'?tat d'annulation ? la t?che courante.
   *
   * <p>La notion d'annulation est polymorphe, un IProgressMonitorView peut
   * informer un ProgressMonitor que certaines t?ches doivent ?tre
   * annul?es, tandis qu'un ProgressMonitor pourra manifester l'int?ret de
   * proc?der ? l'arr?t de sa t?che avant m?me d'avoir ?t? notifi? par
   * un IProgressMonitorView.</p>
   *
   * @param canceled Vrai pour d?finir que la t?che a ?t? annul?e,
   *                 faux
   *                 dans le cas
   *                 contraire.
   */
  void setCanceled(boolean canceled);

  /**
   * Notifie le ProgressMonitor de la pr?sence d'une sous t?che associ?e
   * au travail.
   * 
   *
   * <p>Cette m?thode a vocation ? ?tre appel?e au tout d?but de l'ex?cution
   * d'une sous t?che.</p>
   *
   * @param name Nom de la t?che ? accomplir (non {@code null}).
   */
  void subTask(String name);

  /**
   * Notifie le ProgressMonitor de l'identification d'une sous t?che et
   * indique combien de pas ont ?t? accomplis pour accomplir cette
   * derni?re.
   * <p/>
   * <p>Cette m?thode a vocation ? ?tre appel?e au tout d?but de l'ex?cution
   * d'une sous t?che.</p>
   *
   * @param name Nom de la t?che ? accomplir (non {@code null}).
   */
  void setTaskName(String name);

  /**
   * Notifie le ProgressMonitor que la t?che a progress? et quel
   * en est sa progression.
   *
   * @param n Nombre de pas restant pour l'ex?cution de la t?che en cours.
   */
  void worked(int n);

  /**
   * Retourne le sous moniteur associ? ? la t?che en cours.
   * <p/>
   * <p>L'intention avec ce sous moniteur est de ne pas imposer aux composants que la
   * t?che courante n'a pas connaissance de l'impl?mentation de l'interface
   * ProgressMonitor</p>
   *
   * @return Le sous moniteur de la t?che en cours.
   */
  IProgressMonitor getSubMonitor();

}
