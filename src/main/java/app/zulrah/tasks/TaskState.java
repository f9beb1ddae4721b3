/*
 * Lists the trip states: idle DONE, then banking, travel and collecting.
 */
package app.zulrah.tasks;

public enum TaskState
{
	DONE,
	BANKING,
	TRANSPORTING_ZULRAH,
	COLLECTING_ZULRAH
}
