/*
 * Empty type carrying no data or behaviour.
 */
package app.data;

public class PlaceholderItem { }
