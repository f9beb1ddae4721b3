/*
 * Declares InventorySetup with no fields or methods.
 */
package gg.normetro.api;

public class InventorySetup
{
}
