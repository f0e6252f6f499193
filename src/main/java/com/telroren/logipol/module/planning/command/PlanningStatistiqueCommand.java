package com.telroren.logipol.module.planning.command;

import com.telroren.logipol.common.setting.PlanningStatistiqueSetting;
import com.telroren.logipol.core.command.CommandException;
import com.telroren.logipol.core.module.IModule;
import com.telroren.logipol.core.module.ModuleCommand;
import com.telroren.logipol.core.util.Int;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.PlaActiviteType;
import com.telroren.logipol.module.planning.ModulePlanning;
import com.telroren.logipol.module.planning.Planning;
import com.telroren.logipol.module.planning.PlanningException;
import com.telroren.logipol.module.planning.Task;
import com.telroren.logipol.module.planning.TaskList;
import com.telroren.logipol.module.planning.TaskOwner;
import com.telroren.logipol.module.planning.TaskOwnerNode;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lancement du calcul automatique des compteurs de statistique concernant les
 * plannings. Les compteurs sont inscrits dans le setup courant.
 */
public class PlanningStatistiqueCommand extends ModuleCommand {

    /**
     * Notre propre collecteur d'intervalles de temps ; il nous sert à
     * fusionner les intervalles superposés.
     */
    private class IntervalCollector {

        /**
         * Durée écoulée entre {@see start} et {@see end}, en milliseconde.
         */
        long duration = 0;

        /**
         * Date de départ de l'intervalle en cours, en millisecondes. -1 si rien
         * n'a été fusionné encore.
         */
        long start = -1;
        /**
         * Date de fin de l'intervalle en cours, en millisecondes. -1 si rien n'a
         * été fusionné encore.
         */
        long end = -1;

        /**
         * Merges the range into the current one when they overlap or touch, for example [10,20]
         * then [15,30] gives [10,30]. A disjoint range first commits the current one. Only the
         * current range is kept, so a range that overlaps an earlier, already committed range is
         * counted twice. Callers therefore feed ranges sorted by start.
         */
        void addRange(long _start, long _end) {
            // While nothing is open, start and end are -1, so a range with a non-negative start
            // fails this test and goes through commit, which adds 0.
            if (start <= _end && end >= _start) {
                long minStart = Math.min(_start, start);
                long maxEnd = Math.max(_end, end);
                start = minStart;
                end = maxEnd;
            } else {
                commit();
                start = _start;
                end = _end;
            }
        }

        /**
         * Adds the open range to the total and resets the collector to empty. On an empty
         * collector this adds -1 - -1 = 0, so calling it twice is harmless.
         */
        void commit() {
            duration += end - start;
            start = end = -1;
        }
    }

    /**
     * Notre gestionnaire de collecte ; il nous permet de totaliser les données
     * sur les plusieurs niveaux
     */
    private class StatsCollector {
        long workingDuration = 0;
        long pauseDuration = 0;
        Map counters = new HashMap();
        /**
         * Rest time of the current agent in milliseconds. It is subtracted from the merged working
         * time in commitAgent.
         */
        long agentPauseDuration;
        PlanningStatistiqueSetting.Stats globalStats;
        PlanningStatistiqueSetting.Stats localStats;
        PlanningStatistiqueSetting setting;
        IntervalCollector agentWorkingCollector;

        StatsCollector() {
            // Disponible immédiatement
            setting = (PlanningStatistiqueSetting) getSetting();
        }

        /**
         * Must run before collect, because collect increments counters in globalStats.
         */
        void startCollecting() {
            globalStats = setting.new Stats();
        }

        /**
         * Writes the global totals, summed over every committed agent, into the setting.
         */
        void endCollecting() {
            globalStats.setResult(
                    PlanningStatistiqueSetting.TOTAL_HEURE, workingDuration);
            globalStats.setResult(
                    PlanningStatistiqueSetting.TOTAL_HEURE_REPOS, pauseDuration);
            setting.setStats(globalStats);
        }

        /**
         * Must be called before collect for each agent. Otherwise agentWorkingCollector is null on
         * first use, or it still holds the previous agent's ranges.
         */
        void newAgent(Agent agent) {
            // Init des status et counters
            agentWorkingCollector = new IntervalCollector();
            agentPauseDuration = 0;
            localStats = setting.new Stats();
            localStats.setOwner(agent);
        }

        /**
         * Net working time is the merged presence minus the declared rest. For example, a 9h range
         * with 60 rest minutes gives 8h.
         */
        void commitAgent() {
            if (agentWorkingCollector == null) {
                // Pas d'agent pour la collecte en cours
                return;
            }

            // Déclarations des totaux d'heures pour l'agent en cours
            agentWorkingCollector.commit();
            // The result can be negative if the declared rest exceeds the merged ranges.
            long agentWorkingDuration =
                    agentWorkingCollector.duration - agentPauseDuration;

            // Mise à jour des totaux d'heures globaux
            workingDuration += agentWorkingDuration;
            pauseDuration += agentPauseDuration;

            // Totaux d'heures locaux
            localStats.setResult(
                    PlanningStatistiqueSetting.TOTAL_HEURE, agentWorkingDuration);
            localStats.setResult(
                    PlanningStatistiqueSetting.TOTAL_HEURE_REPOS, agentPauseDuration);
            setting.addSubStats(localStats);
        }

        /**
         * Working-time types add a time range and rest minutes; every other primary type only
         * increments a per-type counter, at both the global and agent level.
         */
        void collect(Task task, Date dateTask)
                throws PlanningException {
            PlaActiviteType type = task.getType();

            // A task without a type stops the whole statistics run through the PlanningException.
            if (type == null) {
                throw new PlanningException("Type d'horaire introuvable pour la tâche ");
            }

            String idTypeHP = type.getTypeHorairePrimaireId();

            // Identifiant du type d'horaire primaire "temps de travail"
            if (UtilToolkit.equals(idTypeHP, "9fa1fe20-86c3-11db-a66c-a6c70b1ae72c")) {
                // Le calcul de la position n'est ici pas fait dans l'UI
                Date actualStart = type.calculDebut(dateTask);
                Date actualEnd = type.calculFin(dateTask);
                agentWorkingCollector.addRange(
                        actualStart.getTime(), actualEnd.getTime());
                // Rest minutes are added once per task, even when the task's range was merged with
                // another one.
                agentPauseDuration += minutesToTime(
                        type.getMinutesRepos());
            } else {
                // Chaque compteur se verra totaliser sur plusieurs niveaux
                retrieve(globalStats, idTypeHP).inc();
                retrieve(localStats, idTypeHP).inc();
            }
        }

        /**
         * Converts minutes to milliseconds, for example 90 gives 5,400,000.
         */
        long minutesToTime(long minutes) {
            return minutes * 60L * 1000L;
        }

        /**
         * Creates the counter on first use, so each type id is missing from the results until it
         * occurs at least once.
         */
        Int retrieve(PlanningStatistiqueSetting.Stats stats, String id) {
            Int counter = (Int) stats.getResult(id);
            if (counter == null) {
                counter = new Int();
                stats.setResult(id, counter);
            }
            return counter;
        }
    }

    /**
     * @see com.telroren.logipol.core.command.Command#execute()
     */
    public void execute() throws CommandException {
        // The setting must be present and must be a PlanningStatistiqueSetting. The module must be
        // a ModulePlanning.
        PlanningStatistiqueSetting setting =
                (PlanningStatistiqueSetting) getSetting();
        if (setting == null) {
            throw new CommandException("Configuration manquante");
        }
        IModule module = getModule();
        if (module == null) {
            throw new CommandException("Module manquant");
        }
        ModulePlanning planningModule = (ModulePlanning) module;

        // Times are cleared so that createTuple counts whole days and each date sits at the start
        // of its day.
        Date dateFrom = UtilToolkit.clearTime(setting.getDateFrom());
        Date dateTo = UtilToolkit.clearTime(setting.getDateTo());
        Date[] dates = createTuple(dateFrom, dateTo);

        Planning planning = planningModule.newPlanning();
        planning.setup(dateFrom, dateTo);
        List owners;
        try {
            owners = planning.extractOwners();
        } catch (PlanningException e) {
            throw new CommandException(
                    "Erreur lors de la récupération des agents du planning", e);
        }
        // The collector reads getSetting() in its constructor, so the setting must be valid before
        // this point.
        StatsCollector collector = new StatsCollector();
        try {
            collector.startCollecting();
            for (int i = 0; i < owners.size(); i++) {

                // Only top-level nodes without a root object are walked, and only their direct
                // children are visited.
                TaskOwnerNode node = (TaskOwnerNode) owners.get(i);
                // TODO: Support de la collecte hiérarchique des statistiques de planning
                if (node.getRootObject() != null) {
                    // Seuls les noeuds sans objet racine sont parcourus
                    continue;
                }
                List owners2 = node.getNodeChildren();
                for (int j = 0; j < owners2.size(); j++) {

                    TaskOwner owner = (TaskOwner) owners2.get(j);

                    Object ownerObject = owner.getRootObject();
                    if (!(ownerObject instanceof Agent)) {
                        // Seuls les agents sont pris en compte
                        continue;
                    }

                    collector.newAgent((Agent) ownerObject);

                    for (int date = 0; date < dates.length; date++) {
                        // On propage l'état actuel du propriétaire
                        TaskList taskList = owner.extractTaskList(dates[date], false);
                        taskList.sort(Task.dateComparator);

                        // Pour chaque tache, on collecte les informations
                        int taskCount = taskList.getTaskCount();
                        for (int k = 0; k < taskCount; k++) {
                            Task task = taskList.getTaskAt(k);
                            collector.collect(task, dates[date]);
                        }
                    }
                    // Commits the agent after all dates, so overlaps that cross days are merged as
                    // well.
                    collector.commitAgent();
                }
            }
            // Runs only if no agent failed; otherwise no global stats are written.
            collector.endCollecting();
        } catch (PlanningException e) {
            throw new CommandException(
                    "Erreur lors de l'analyse des temps de travail des " +
                            "agents du planning", e);
        }
    }

    /**
     * Transforme un long en un double.
     *
     * @param d date en millisecondes.
     * @return la valeur correspondante sous forme de double.
     */
    private double toDouble(long d) {
        return d;
    }

    /**
     * Forme entière du double passé en paramètre.
     *
     * @param d la valeur à convertir en entier.
     * @return la partie entière de {@param d}.
     */
    private int toInt(double d) {
        return (int) d;
    }

    /**
     * Alloue et rempli un tableau représentant une suite de date continue en
     * fonction des dates {@param dateFrom} et {@param dateTo} données.
     * <p/>
     * L'ordre des dates est conservé.
     *
     * @param dateFrom borne inférieure de la suite de dates à calculer
     * @param dateTo   borne supérieure de la suite de dates à calculer
     * @return un tableau de dates continu entre {@param dateFrom} et {@param
     *         dateTo}.
     */
    private Date[] createTuple(Date dateFrom, Date dateTo) {
        // 86,400,000 still fits in an int.
        int DAY_IN_MILLIS = 1000 * 60 * 60 * 24;
        // Dividing by the length of a day gives a day index since the epoch. From the 1st to the
        // 3rd of a month the count is 3. If dateTo is the day before dateFrom the count is 0; if
        // it is earlier still, the count is negative and new Date[count] throws
        // NegativeArraySizeException.
        int firstDate = toInt(toDouble(dateFrom.getTime()) /
                DAY_IN_MILLIS);
        int lastDate = toInt(toDouble(dateTo.getTime()) /
                DAY_IN_MILLIS);
        int count = lastDate - firstDate + 1;
        Date[] output = new Date[count];
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateFrom);
        for (int i = 0; i < count; i++) {
            // Dates are produced by adding calendar days, so they stay at local midnight across
            // daylight-saving changes. The count, however, comes from millisecond division in UTC.
            output[i] = calendar.getTime();
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        return output;
    }

}
