/*
 * Groups consent keys by type: STORAGE holds the ad and analytics storage keys, and DMA holds the
 * ad user data key.
 */
package app.config2;

public enum ConsentType 
{
	STORAGE(ConsentKey.AD_STORAGE, ConsentKey.ANALYTICS_STORAGE), 
	DMA(ConsentKey.AD_USER_DATA);
	
	
	public final ConsentKey[] consentTypes;
	
	private ConsentType(ConsentKey...consentTypes)
	{
		this.consentTypes = consentTypes;
	}
}
