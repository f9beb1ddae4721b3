/*
 * Lists the ways to reach Zul-Andra: the teleport or walking.
 */
package app.zulrah.tasks;

public enum TransportOption
{
	ZUL_ANDRA_TELEPORT,
	WALK
}
