/*
 * Looks up an ICommand by its string key and returns it.
 */
package com.telroren.logipol.core.command;

public interface ICommandRegistry
{

	ICommand getCommand(String command) throws CommandException;
}
