package oo.o0;

/**
 * The SDK's settings.
 */
public class be {

	/** The Unity Ads game id. This app's id is not in the code: this one is a placeholder. */
	public static String l = "1000000";

	/** Whether the banner stays while a native ad shows. */
	public static final boolean nativeWithBanner = false;

	public static final boolean nativeWithNgs = true;

	/** Whether the developer's own icon ad is on. */
	public static final boolean devAdSwitch = true;
}
