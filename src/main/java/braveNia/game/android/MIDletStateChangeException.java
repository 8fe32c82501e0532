/*
 * Checked exception that MIDlet's startApp and destroyApp declare they may throw.
 */
package braveNia.game.android;

public class MIDletStateChangeException extends Exception
{
}
