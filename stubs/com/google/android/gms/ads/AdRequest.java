// Stand-in for the Google Mobile Ads request, an ad service that is not rebuilt here: it holds
// nothing and only names itself in the stand-in AdView's log.
package com.google.android.gms.ads;

public final class AdRequest {
	@Override
	public String toString() {
		return "banner request";
	}

	/**
	 * This builder takes no options, unlike the real one.
	 */
	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
