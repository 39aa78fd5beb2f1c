/*
 * Four consent states, UNINITIALIZED and DEFAULT besides DENIED and GRANTED.
 */
package app.config2;

public enum ConsentStatus 
{
	UNINITIALIZED, DEFAULT, DENIED, GRANTED;
}
