/*
 * Writes info messages to standard output, one line each.
 */
package gg.normetro.client.util;

public class Log
{
	public static void info(String message)
	{
		System.out.println(message);
	}
}
