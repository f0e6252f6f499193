/*
 * Builds ICommand instances on request and reports failure through CommandException.
 */
package com.telroren.logipol.core.command;

public interface ICommandFactory
{
	ICommand createCommand() throws CommandException;
}
