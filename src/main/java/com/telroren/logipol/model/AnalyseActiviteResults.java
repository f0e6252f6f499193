/*
 * Collects the results of an activity analysis: a flat list of overall records, a list of
 * per-agent groups and a free text for the period. Each record holds either an int or a string
 * value. Agent records are grouped into one node per agent, found by equals, and nodes keep the
 * order in which each agent first appears. records() and agentNodes() return array copies of the
 * lists.
 */
package com.telroren.logipol.model;

import java.util.ArrayList;
import java.util.List;

public class AnalyseActiviteResults
{
    /**
     * Inner class, so each record belongs to an enclosing results object; its constructors are
     * package-private, so records are made through addRecord.
     */
    public class Record
    {
        String  key;
        String  label;
        int     value;
        String  stringValue;

        Record(String key, String label, int value)
        {
            this.key = key;
            this.label = label;
            this.value = value;
        }

        /**
         * value stays 0 for string records.
         */
        Record(String key, String label, String stringValue)
        {
            this.key = key;
            this.label = label;
            this.stringValue = stringValue;
        }
        
        public String getKey() { return this.key;  }
        public String getLabel()   { return this.label; }
        /**
         * A string record shows its text, and an int record shows its number, e.g. a record built
         * with 12 gives "12". A string record built with a null string therefore shows "0".
         */
        public String getStringValue()
        { return this.stringValue == null ? String.valueOf(value) : stringValue; }
        public int getValue()      { return this.value; }
    }

    public class AgentNode
    {
        Agent               agent;
        /**
         * Raw list holding only Record instances.
         */
        List                records;

        AgentNode(Agent agent)
        {
            this.agent = agent;
            this.records = new ArrayList();
        }

        public void addRecord(Record record)
        {
            records.add(record);
        }

        /**
         * Builds a new array on each call, so changing the array leaves the node's list unchanged.
         */
        public Record[] records()
        {
            Record[] result = new Record[this.records.size()];
            this.records.toArray(result);
            return result;
        }

        public Agent    getAgent() { return this.agent; }
    }


    private List values;
    private List agents;
    /**
     * Null until setPeriodString is called.
     */
    private String periodString;

    public AnalyseActiviteResults()
    {
        this.values = new ArrayList();
        this.agents = new ArrayList();
    }

    public String periodToString()
    {
        return periodString;
    }

    public void setPeriodString(String p_periodString)
    {
        periodString = p_periodString;
    }

    public void addRecord(String key, String label, int value)
    {
        this.values.add(new Record(key, label, value));
    }

    public void addRecord(String key, String label, String stringValue)
    {
        this.values.add(new Record(key, label, stringValue));
    }

    public void addRecord(Agent agent, String key, String label, int value)
    {
       addRecord(agent, new Record(key, label, value));
    }

    public void addRecord(Agent agent, String key, String label, String stringValue)
    {
        addRecord(agent, new Record(key, label, stringValue));
    }

    /**
     * Each call scans the nodes in order, calling equals on the stored agent, and creates and
     * appends a node when none matches; each add therefore costs time linear in the number of
     * agents.
     */
    private void addRecord(Agent agent, Record record)
    {
        AgentNode agentNode = null;


        for (int i = 0; i < agents.size(); i++)
        {
            AgentNode node = (AgentNode) agents.get(i);
            if (node.agent.equals(agent)) { agentNode = node; break; }
        }

        if (agentNode == null)
        {
            agentNode = new AgentNode(agent);
            agents.add(agentNode);
        }

        agentNode.addRecord(record);
    }

    public Record[] records()
    {
        Record[] result = new Record[values.size()];
        values.toArray(result);
        return result;
    }

    /**
     * Snapshot in first-seen order; nodes are shared, so records added later still show in
     * returned nodes.
     */
    public AgentNode[] agentNodes()
    {
        AgentNode[] result = new AgentNode[agents.size()];
        agents.toArray(result);
        return result;
    }
}
